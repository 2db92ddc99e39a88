/*
 * A walkthrough rather than a check: it makes the host's calls in the host's order and prints
 * every log line to standard output for a reader, asserting nothing. The user plug-in is built
 * inside the init callback, which is how the host learns that init has finished. It is kept in a
 * field because the anonymous callback class cannot assign to a local variable.
 */
package com.soldetix.supersdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as the LYSDK host does it: splash init, then the plug-in, then each job.
 * Prints what comes back; run with mvn -q test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private CSSuperSDKUser user;

    @Test
    public void run() {
        // Streams Robolectric log entries to standard output as they are written, so host and SDK
        // messages print in call order.
        ShadowLog.stream = System.out;
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LYSDK.getInstance().init(activity);
        CSSuperSDKSDK.getInstance().splashActivityInit(activity, new InitCallBack() {
            @Override
            public void getInitResult() {
                user = new CSSuperSDKUser(activity);
            }
        });
        // Drains the main looper before user is used, as the tests do after splash init.
        shadowOf(activity.getMainLooper()).idle();
        LYSDK.getInstance().onResume();
        LYSDK.getInstance().onPause();
        System.out.println("supports login: " + user.isSupportMethod("login") + ", pay: " + user.isSupportMethod("pay"));
        user.login();
        shadowOf(activity.getMainLooper()).idle();
        CSSuperSDKSDK.getInstance().pay(new PayParams("order-1", "100 gems", 600, "ext"));
        // These two fire the SDK's own listeners, as if the player switched account and then the
        // session expired, so the plug-in's reactions are printed.
        BDGameSDK.switchAccount();
        BDGameSDK.expireSession();
        user.exit();
        user.logout();
    }
}
