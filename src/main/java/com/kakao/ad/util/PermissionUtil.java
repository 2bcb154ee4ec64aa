/*
 * Small Android helpers for the reporting library: permission checks with a visible error dialog,
 * app version lookup, and quiet closing of streams. hasPermission wraps checkPermission and is
 * what MobileReport.initialize uses to refuse starting without network permissions.
 */
package com.kakao.ad.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;

public class PermissionUtil {
    /**
     * On a missing permission this tries to show an AlertDialog built from ctx, then returns false.
     */
    public static boolean hasPermission(Context ctx, final String permission) {
        if (!checkPermission(ctx, permission)) {
            String message = "Library requires permission " + permission;
            message += "\nPlease add a \"uses-permission\" element in the \"AndroidManifest.xml\" />";

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle("Error");
            builder.setMessage(message);
            // If the window system rejects the dialog with BadTokenException it is simply not
            // shown; false is returned either way.
            try {
                builder.create().show();
            } catch (WindowManager.BadTokenException e) {
            }
            return false;
        }

        return true;
    }

    public static boolean checkPermission(Context context, String permission) {
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    public static String getAppVersionName(Context context) {
        // The cast requires getApplicationContext to return an Application; versionName comes from
        // the app's own package, and null is returned if the lookup throws.
        Application app = (Application) context.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        String version = null;

        try {
            PackageInfo pinfo = pm.getPackageInfo(app.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception e) {
        }

        return version;
    }

    public static void closeQuietly(Closeable closeable) {
        // instanceof is false for null, so a null argument does nothing; an IOException from close
        // is dropped.
        if ((closeable instanceof Closeable)) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
