/*
 * Chains a crash reporter in front of the thread default uncaught-exception handler: install
 * remembers the current default and puts itself in its place. On an uncaught exception it builds
 * and sends a report through ReportManager and ignores any failure doing so. It then passes the
 * same thread and throwable to the remembered handler, so the usual crash handling still follows.
 */
package com.kakao.ad.util;

import android.content.Context;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            ReportManager reportManager = ReportManager.getInstance();
            CrashReport crashReport = reportManager.getReportBuilder().createCrashReport(throwable);
            reportManager.sendCrashReport(crashReport);
        } catch (Throwable t) {
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
