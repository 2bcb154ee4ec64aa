/* Stand-in for the Kakao ad SDK's crash report (see ReportManager): key/value pairs. */
package com.kakao.ad.util;

import java.util.HashMap;

public final class CrashReport extends HashMap<String, String> {
}
