/*
 * Stand-in for the Facebook SDK core (com.facebook.android:facebook-core, not served by the
 * registry; it reports app events to Facebook). Keeps the application context it is initialised
 * with (the app events logger initialises it, as the real SDK's start-up would).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
