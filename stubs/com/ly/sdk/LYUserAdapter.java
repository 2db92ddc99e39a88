// Stand-in for the LYSDK host framework: base of the user plug-ins that the host calls.
package com.ly.sdk;

public abstract class LYUserAdapter {
    public abstract boolean isSupportMethod(String name);

    public abstract void login();

    public abstract void exit();

    public abstract void logout();
}
