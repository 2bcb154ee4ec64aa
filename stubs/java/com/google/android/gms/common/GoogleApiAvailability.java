/*
 * Stand-in for Play services' GoogleApiAvailability (play-services-base; the real one checks the
 * Google Play services app on the device, which is not there under Robolectric, and would report it
 * missing). Here Play services are available (SUCCESS) unless a test's own call of setResult
 * gives another ConnectionResult code.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private int result = ConnectionResult.SUCCESS;

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public void setResult(int connectionResult) {
        result = connectionResult;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return result;
    }

    public final boolean isUserResolvableError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.common_google_play_services_unknown_issue, activity.getApplicationInfo().loadLabel(activity.getPackageManager())))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
