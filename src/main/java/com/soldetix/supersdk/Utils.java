/*
 * Static helpers for splash init: one checks a runtime permission, the other turns the activity's
 * current screen orientation into the orientation setting the SDK is initialised with.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;

import com.baidu.gamesdk.BDGameSDKSetting;

public class Utils {

    /**
     * True only if the permission is granted now; before runtime permissions existed,
     * ContextCompat answers granted for any permission declared in the manifest.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The SDK's orientation for the activity's current configuration.
     */
    public static BDGameSDKSetting.Orientation getOrientation(Activity activity) {
        // Any value other than landscape, including undefined or square, falls through to
        // PORTRAIT.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return BDGameSDKSetting.Orientation.LANDSCAPE;
        }
        return BDGameSDKSetting.Orientation.PORTRAIT;
    }
}
