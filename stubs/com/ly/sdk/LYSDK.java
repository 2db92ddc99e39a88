// Stand-in for the LYSDK host framework that loads this plug-in; not the real host.
package com.ly.sdk;

import android.app.Activity;
import android.util.Log;

public class LYSDK {
    private static final LYSDK instance = new LYSDK();
    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;

    public static LYSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.context = activity;
        this.sdkParams = new SDKParams(SDKTools.getAssetPropConfig(activity, "ly_developer_config.properties"));
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResult(int code, String msg) {
        Log.d("LYSDK", "onResult(" + code + ", " + msg + ")");
    }

    public void onLoginResult(String data) {
        Log.d("LYSDK", "onLoginResult(" + data + ")");
    }

    public void onSwitchAccount(String data) {
        Log.d("LYSDK", "onSwitchAccount(" + data + ")");
    }

    public void onLogout() {
        Log.d("LYSDK", "onLogout()");
    }

    public void onExit(int code) {
        Log.d("LYSDK", "onExit(" + code + ")");
    }
}
