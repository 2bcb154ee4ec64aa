/* Stand-in for the Kakao ad SDK's report keys (see ReportManager): the keys MobileReport sets. */
package com.kakao.ad.util;

public final class ReportKeys {
    public static final String SERVICE = "service";
    public static final String KEY = "key";

    private ReportKeys() {
    }
}
