/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by the
 * registry; it reports to Google). Keeps nothing and sends nothing.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
    }
}
