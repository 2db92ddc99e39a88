// Stand-in for Baidu's game SDK, a sign-in and billing service: logs each call under "BDGameSDK".
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    /** The answer to login; 0 signs in. */
    public static int loginResult = 0;
    /** The answer to pay; unpaid (-31) unless a test sets it to 0. */
    public static int payResult = -31;
    public static IResponse<Void> sessionInvalidListener;
    public static IResponse<Void> changeAccountListener;
    private static String loginUid;
    private static String loginAccessToken;

    public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> listener) {
        Log.d(TAG, "init appID=" + setting.appID + " orientation=" + setting.orientation);
        boolean valid = setting.appID > 0 && setting.appKey != null && !setting.appKey.isEmpty();
        listener.onResponse(valid ? 0 : -10, valid ? "init success" : "init failed", null);
    }

    public static void getAnnouncementInfo(Context context) {
        Log.d(TAG, "getAnnouncementInfo");
    }

    public static void showFloatView(Context context) {
        Log.d(TAG, "showFloatView");
    }

    public static void closeFloatView(Context context) {
        Log.d(TAG, "closeFloatView");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    /**
     * Signs in at once with random UUIDs as uid and token and shows nothing, unlike the real SDK,
     * which signs in through its own login screen.
     */
    public static void login(Context context, IResponse<Void> listener) {
        Log.d(TAG, "login result=" + loginResult);
        if (loginResult == 0) {
            signIn();
        }
        listener.onResponse(loginResult, loginResult == 0 ? "login success" : "login failed", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    /**
     * Answers at once with payResult and shows no payment screen, unlike the real SDK.
     */
    public static void pay(Context context, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
        Log.d(TAG, "pay " + order + " result=" + payResult);
        listener.onResponse(payResult, payResult == 0 ? "paid" : "unpaid", order);
    }

    /**
     * Calls onGameExit at once, with no exit dialog for the player to confirm.
     */
    public static void gameExit(Context context, OnGameExitListener listener) {
        Log.d(TAG, "gameExit");
        listener.onGameExit();
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(Context context, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    /** The player switches account in the float window. */
    public static void switchAccount() {
        Log.d(TAG, "switchAccount");
        signIn();
        if (changeAccountListener != null) {
            changeAccountListener.onResponse(0, "account changed", null);
        }
    }

    /** The SDK finds the session expired. */
    public static void expireSession() {
        Log.d(TAG, "expireSession");
        signOut();
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onResponse(0, "session invalid", null);
        }
    }

    public static void logout() {
        Log.d(TAG, "logout");
        signOut();
    }

    private static void signIn() {
        loginUid = UUID.randomUUID().toString();
        loginAccessToken = UUID.randomUUID().toString();
    }

    private static void signOut() {
        loginUid = null;
        loginAccessToken = null;
    }
}
