/*
 * Runs the plug-in under Robolectric through the calls the host makes. setUp clears the static
 * state that would otherwise carry over between tests. start performs splash init and drains the
 * main looper before building the user plug-in. Each test then makes one call and compares the
 * newest messages under the two log tags. CSSuperSDKSDK is a singleton and BDGameSDK keeps its
 * answers and listeners in static fields, so every test relies on setUp resetting them first. The
 * answer fields let a test pick the login and pay outcome before making the call.
 */
package com.soldetix.supersdk;

import android.Manifest;
import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the plug-in, run as the host runs it, read back from the "LYSDK" and "BDGameSDK" logs.
 */
@RunWith(RobolectricTestRunner.class)
public class CSSuperSDKTest {
    private Activity activity;
    /**
     * Counts getInitResult calls made through start; splash init must report exactly once, so a
     * test expects 1.
     */
    private int initResults;

    @Before
    public void setUp() throws Exception {
        // Nulls the singleton's static instance by reflection so each test starts with a
        // CSSuperSDKSDK that was never initialised; without this, one test's init would carry into
        // the next, and the tests that expect no init would pass or fail depending on order.
        Field instance = CSSuperSDKSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The BDGameSDK answers and listeners are static and some tests change them, so they go
        // back to login success (0) and pay refusal (-31) with no listeners.
        BDGameSDK.loginResult = 0;
        BDGameSDK.payResult = -31;
        BDGameSDK.sessionInvalidListener = null;
        BDGameSDK.changeAccountListener = null;
        // LYSDK.init keeps this activity as the host context and reads
        // ly_developer_config.properties from the assets; it runs here, before any test touches
        // the plug-in, as the host does.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LYSDK.getInstance().init(activity);
    }

    /**
     * Runs splash init as the host does, then idles the main looper so anything posted there has
     * run before the user plug-in is built; building the plug-in with no init reports "init
     * failed." instead (see pluginCreatedBeforeInitReportsFailure).
     */
    private CSSuperSDKUser start() {
        CSSuperSDKSDK.getInstance().splashActivityInit(activity, new InitCallBack() {
            @Override
            public void getInitResult() {
                initResults++;
            }
        });
        idle();
        return new CSSuperSDKUser(activity);
    }

    /**
     * Idles again after login so that a login answer posted to the main looper has arrived before
     * the test reads the logs.
     */
    private CSSuperSDKUser startAndLogin() {
        CSSuperSDKUser user = start();
        user.login();
        idle();
        return user;
    }

    private void idle() {
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Message text of every entry logged under tag during this test, oldest first.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Newest message under tag; with nothing logged, get(-1) throws IndexOutOfBoundsException, so
     * a missing report fails the test rather than passing.
     */
    private static String last(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    @Test
    public void splashInitAsksPermissionsAndInitsSdkFromConfig() {
        start();
        // Compares the whole requested list in order, so adding, dropping or reordering a
        // permission in splash init fails this test.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The default Robolectric configuration is portrait, so Utils.getOrientation gives
        // PORTRAIT; the appID is matched as it appears in the init log line.
        assertTrue(logs("BDGameSDK").contains("init appID=1234567 orientation=PORTRAIT"));
        assertEquals(1, initResults);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeActivityGivesSdkLandscape() {
        start();
        assertTrue(logs("BDGameSDK").contains("init appID=1234567 orientation=LANDSCAPE"));
    }

    @Test
    public void pluginStartReportsInitResult() {
        start();
        // A plug-in built after a successful splash init reports code 1, "init success".
        assertEquals("onResult(1, init success)", last("LYSDK"));
    }

    @Test
    public void pluginCreatedBeforeInitReportsFailure() {
        new CSSuperSDKUser(activity);
        // setUp cleared the singleton and there was no splash init, so the plug-in must report
        // code 2 rather than 1.
        assertEquals("onResult(2, init failed.)", last("LYSDK"));
    }

    @Test
    public void lifecycleIsHandedToSdk() {
        start();
        // LYSDK forwards lifecycle calls only to a callback passed to setActivityCallback, so
        // these two entries prove the plug-in registered one during start and that it hands each
        // call on in the same order.
        LYSDK.getInstance().onResume();
        LYSDK.getInstance().onPause();
        List<String> sdk = logs("BDGameSDK");
        assertEquals(Arrays.asList("onResume", "onPause"), sdk.subList(sdk.size() - 2, sdk.size()));
    }

    @Test
    public void onlyLoginExitLogoutAreSupported() {
        CSSuperSDKUser user = start();
        assertTrue(user.isSupportMethod("login") && user.isSupportMethod("exit") && user.isSupportMethod("logout"));
        assertFalse(user.isSupportMethod("pay"));
    }

    @Test
    public void loginReportsAccountAndSetsListeners() {
        startAndLogin();
        // The login report is a JSON object holding the SDK's current uid and access token; each
        // sign-in produces new random values, so the expected text is built from the getters.
        assertEquals("onLoginResult({\"uid\":\"" + BDGameSDK.getLoginUid() + "\",\"accessToken\":\""
                + BDGameSDK.getLoginAccessToken() + "\"})", last("LYSDK"));
        // showFloatView must be the last BDGameSDK call, which puts it after the login call.
        assertEquals("showFloatView", last("BDGameSDK"));
        assertTrue(BDGameSDK.sessionInvalidListener != null && BDGameSDK.changeAccountListener != null);
    }

    @Test
    public void loginFailureCodesReportFive() {
        CSSuperSDKUser user = start();
        // Each failing code must produce exactly one new LYSDK message, code 5; the size check
        // catches a failure that is reported twice or not at all.
        for (int code : new int[]{-21, -20, -1}) {
            BDGameSDK.loginResult = code;
            int reported = logs("LYSDK").size();
            user.login();
            idle();
            assertEquals(reported + 1, logs("LYSDK").size());
            assertEquals("onResult(5, login failed)", last("LYSDK"));
        }
    }

    @Test
    public void loginDoesNothingBeforeInit() {
        // setUp left the login answer at 0, so if login reached BDGameSDK before init, the log
        // would hold "login result=0".
        new CSSuperSDKUser(activity).login();
        idle();
        assertFalse(logs("BDGameSDK").contains("login result=0"));
    }

    @Test
    public void accountSwitchReportsNewUidThatLaterOrdersCarry() {
        startAndLogin();
        String first = BDGameSDK.getLoginUid();
        // switchAccount signs in under a new random uid and then calls the change-account listener
        // that the plug-in set at login.
        BDGameSDK.switchAccount();
        String uid = BDGameSDK.getLoginUid();
        assertFalse(uid.equals(first));
        assertTrue(last("LYSDK").startsWith("onSwitchAccount({\"uid\":\"" + uid + "\""));
        // The next order's cpUid must be the new uid, so the plug-in cannot keep the uid it read
        // at login.
        CSSuperSDKSDK.getInstance().pay(new PayParams("o2", "gems", 100, "x"));
        assertTrue(last("BDGameSDK").contains("cpUid=" + uid + "}"));
    }

    @Test
    public void sessionExpiryLogsOutOnCodeZeroOnly() {
        startAndLogin();
        // A nonzero code on the session listener must not log the player out; expireSession then
        // sends code 0, which must.
        BDGameSDK.sessionInvalidListener.onResponse(-1, "other", null);
        assertFalse(last("LYSDK").equals("onLogout()"));
        BDGameSDK.expireSession();
        assertEquals("onLogout()", last("LYSDK"));
    }

    @Test
    public void payBuildsOrderWithLoginUidAndReportsResult() {
        startAndLogin();
        CSSuperSDKSDK.getInstance().pay(new PayParams("o1", "100 gems", 600, "ext"));
        // Trace: price 600 arrives as priceCent=600 with ratio 1, order and ext pass through
        // unchanged, and cpUid is the logged-in uid; the default answer -31 is reported to the
        // host as code 11.
        assertEquals("pay PayOrderInfo{order=o1, product=100 gems, priceCent=600, ratio=1, ext=ext, cpUid="
                + BDGameSDK.getLoginUid() + "} result=-31", last("BDGameSDK"));
        assertEquals("onResult(11, sdk pay failed.)", last("LYSDK"));
        // With answer 0 the same order is reported as paid, code 10.
        BDGameSDK.payResult = 0;
        CSSuperSDKSDK.getInstance().pay(new PayParams("o1", "100 gems", 600, "ext"));
        assertEquals("onResult(10, sdk pay success)", last("LYSDK"));
    }

    @Test
    public void exitClosesFloatViewAndReportsExit() {
        // Exit needs no login: closeFloatView must be the last BDGameSDK call, and the host
        // receives exit code 36.
        start().exit();
        assertEquals("closeFloatView", last("BDGameSDK"));
        assertEquals("onExit(36)", last("LYSDK"));
    }

    @Test
    public void logoutSignsOutOfSdk() {
        // Logout must both sign out of the SDK, which clears its uid and token, and tell the host.
        startAndLogin().logout();
        assertEquals("logout", last("BDGameSDK"));
        assertEquals("onLogout()", last("LYSDK"));
    }
}
