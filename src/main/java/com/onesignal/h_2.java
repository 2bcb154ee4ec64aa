/*
 * Checks a permission for the running process and reads a color resource.
 */
package com.onesignal;

import android.content.Context;
import android.os.Process;
import android.util.Log;

abstract class h_2 {
    static int a(Context context, String permission) {
        try {
            // Uses this process's own pid and uid, so the result matches a self-permission check.
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        catch (Throwable t) {
            Log.e("OneSignal", "checkSelfPermission failed, returning PERMISSION_DENIED");
            // Any failure is reported as -1, the value of PackageManager.PERMISSION_DENIED.
            return -1;
        }
    }

    /**
     * Context.getColor needs API 23.
     */
    static int b(Context context, int resId) { return context.getColor(resId); }
}
