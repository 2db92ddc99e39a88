/*
 * User adapter for LYSDK that hands login, exit and logout to the shared CSSuperSDKSDK instance;
 * constructing it runs that instance's initSDK, which reports the stored init result to LYSDK.
 */
package com.soldetix.supersdk;

import android.app.Activity;

import com.ly.sdk.LYSDK;
import com.ly.sdk.LYUserAdapter;
import com.ly.sdk.utils.Arrays;

public class CSSuperSDKUser extends LYUserAdapter {
    /**
     * isSupportMethod returns true only for these three names.
     */
    private String[] supportedMethods = new String[]{"login",  "exit", "logout"};
    private Activity context;

    public CSSuperSDKUser(Activity context) {
        this.context = context;
        CSSuperSDKSDK.getInstance().initSDK(context, LYSDK.getInstance().getSDKParams());
    }

    public boolean isSupportMethod(String name) {
        return Arrays.contain(this.supportedMethods, name);
    }

    public void login() {
        CSSuperSDKSDK.getInstance().login();
    }

    public void exit() {
        CSSuperSDKSDK.getInstance().exit();
    }

    public void logout(){
        CSSuperSDKSDK.getInstance().logout();
    }
}
