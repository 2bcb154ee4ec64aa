/*
 * Stand-in for the Kakao ad SDK's crash-report manager (the SDK is not served by the registry; the
 * real one sends crash reports to Kakao's servers). Reports go nowhere.
 */
package com.kakao.ad.util;

import android.content.Context;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final ReportBuilder reportBuilder = new ReportBuilder();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void start() {
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    public void sendCrashReport(CrashReport crashReport) {
    }
}
