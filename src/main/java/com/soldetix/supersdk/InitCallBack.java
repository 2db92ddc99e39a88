/*
 * Lets splash init tell its caller when start-up work has finished.
 */
package com.soldetix.supersdk;

/**
 * Splash init callback; splashActivityInit calls getInitResult once on every path.
 */
public interface InitCallBack {
    void getInitResult();
}
