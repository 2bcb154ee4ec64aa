/*
 * Requests runtime permissions on the activity and asks ActivityCompat whether a rationale should
 * be shown for a permission.
 */
package com.onesignal;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

abstract class g_2 {
    /**
     * The request code comes back in the activity's permission result callback; this framework
     * method exists from API 23 on.
     */
    static void a(Activity activity, String[] permissions, int requestCode) { activity.requestPermissions(permissions, requestCode); }

    static boolean b(Activity activity, String permission) { return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission); }
}
