/*
 * Forwards permission requests and rationale checks straight to g_2 without adding any logic.
 */
package com.onesignal;

import android.app.Activity;

abstract class f_2 {
    static void a(Activity activity, String[] permissions, int requestCode) { g_2.a(activity, permissions, requestCode); }

    static boolean b(Activity activity, String permission) { return g_2.b(activity, permission); }
}
