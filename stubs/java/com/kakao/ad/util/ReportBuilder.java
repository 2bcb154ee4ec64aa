/* Stand-in for the Kakao ad SDK's report builder (see ReportManager): makes a report of a throwable. */
package com.kakao.ad.util;

public final class ReportBuilder {
    private String serviceName;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public CrashReport createCrashReport(Throwable throwable) {
        CrashReport report = new CrashReport();
        report.put(ReportKeys.SERVICE, serviceName);
        return report;
    }
}
