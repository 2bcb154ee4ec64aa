/*
 * Gives the app one shared entry point for crash and log reporting. initialize must succeed before
 * anything else does work. It checks its arguments and the INTERNET and ACCESS_NETWORK_STATE
 * permissions, then sets up and starts ReportManager with the service name and empties LogBuffer.
 * Only after that does it set the flag that sendPendingCrashReport, addLogData and reportException
 * test first. Until then those calls return silently, and every call after the checks catches any
 * Throwable and only logs it, so reporting failures never reach the caller.
 */
package com.kakao.ad.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kakao.ad.util.CrashReport;
import com.kakao.ad.util.LogBuffer;
import com.kakao.ad.util.PermissionUtil;
import com.kakao.ad.util.ReportKeys;
import com.kakao.ad.util.ReportManager;

public final class MobileReport {
    private static volatile MobileReport instance;
    /**
     * Set only at the end of a successful initialize; a refused or failed initialize leaves it
     * false, so a later initialize call tries the whole setup again.
     */
    private boolean initialized = false;

    private MobileReport() {
    }

    // DCL(Double Check Locking) 으로 Singleton
    public static MobileReport getInstance() {
        if (instance == null) {
            synchronized (MobileReport.class) {
                if (instance == null) {
                    instance = new MobileReport();
                }
            }
        }

        return instance;
    }

    public String getVersion() {
        return "2.0.7-v7a";
    }

    public void initialize(Context context, String serviceName) {
        if (initialized) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("Application is required");
        } else if (TextUtils.isEmpty(serviceName)) {
            throw new IllegalArgumentException("The service name for reporting is required");
        }

        // A missing permission ends initialize without an exception and without setting the flag;
        // hasPermission may also show an error dialog before returning false.
        if (!PermissionUtil.hasPermission(context, "android.permission.INTERNET")) {
            return;
        }

        if (!PermissionUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return;
        }

        try {
            ReportManager reportManager = ReportManager.getInstance();
            reportManager.init(context);
            reportManager.getReportBuilder().setServiceName(serviceName);
            reportManager.start();
            // LogBuffer.clear also creates the buffer on first use, so addLogData can rely on it
            // once initialized is true.
            LogBuffer.clear();

            initialized = true;
        } catch (Throwable ex) {
            Log.e("MobileReportLib", "[initializeLibrary] " + ex.getLocalizedMessage());
        }
    }

    public void sendPendingCrashReport() {
        if (!initialized) {
            return;
        }

        try {
            ReportManager.getInstance().sendCrashReport(null);
        } catch (Throwable ex) {
            Log.e("MobileReportLib", "[sendPendingCrashReport] " + ex.getLocalizedMessage());
        }
    }

    public void addLogData(String log) {
        if (!initialized) {
            return;
        }

        try {
            LogBuffer.add(log);
        } catch (Throwable ex) {
            Log.e("MobileReportLib", "[addLogData] " + ex.getLocalizedMessage());
        }
    }

    public void reportException(Throwable throwable) {
        reportException(throwable, null);
    }

    public void reportException(Throwable throwable, String serviceName) {
        if (!initialized) {
            return;
        }

        if (throwable == null) {
            return;
        }

        try {
            ReportManager reportManager = ReportManager.getInstance();
            CrashReport crashReport = reportManager.getReportBuilder().createCrashReport(throwable);

            if (crashReport != null) {
                // Every report sent from here gets the custom-caught KEY; serviceName replaces
                // SERVICE only when non-empty, otherwise SERVICE stays as the report builder
                // produced it.
                if (!TextUtils.isEmpty(serviceName)) {
                    crashReport.put(ReportKeys.SERVICE, serviceName);
                }
                crashReport.put(ReportKeys.KEY, "AND_CUSTOM_CAUGHT_EXCEPTION");
                reportManager.sendCrashReport(crashReport);
            }
        } catch (Throwable ex) {
            Log.e("MobileReportLib", "[sendCrashReport] " + ex.getLocalizedMessage());
        }
    }
}
