// Stand-in for the LYSDK host framework: the game activity's lifecycle, handed to plug-ins.
package com.ly.sdk;

public class ActivityCallbackAdapter {
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
