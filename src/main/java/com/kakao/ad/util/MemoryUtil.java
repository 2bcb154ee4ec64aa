/*
 * Reports device memory in megabytes: the total from the first line of /proc/meminfo, the
 * available amount from ActivityManager, and the used share as a percentage of the total.
 */
package com.kakao.ad.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {

    public static double getTotalMemoryMb() {
        double totalMemory_mb = -1;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            // Takes the second whitespace-separated token of the first line as a kilobyte count
            // and multiplies it by 1024 into bytes. For "MemTotal: 2048000 kB" that is 2097152000
            // bytes, which the two divisions below turn into 2000.0 MB. A parse failure is not an
            // IOException and is not caught here.
            totalMemory_mb = Integer.valueOf(localBufferedReader.readLine().split("\\s+")[1]) * 1024L;
            localBufferedReader.close();
        } catch (IOException localIOException) {
            return -1;
        }

        totalMemory_mb /= 1024.0;
        totalMemory_mb /= 1024.0;

        return totalMemory_mb;
    }

    public static double getMemoryUsagePercent(Context context) {
        // This is used memory (total minus available) divided by total memory. If either call
        // returns -1, the result is not meaningful.
        double totalMemory_mb = getTotalMemoryMb();
        // For 2000 MB total and 500 MB available this gives (1500 / 2000) * 100 = 75.0.
        return ((totalMemory_mb - getAvailableMemoryMb(context)) / totalMemory_mb) * 100d;
    }

    public static double getAvailableMemoryMb(Context context) {
        double availableMemory_mb = -1;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            // availMem is in bytes; the two divisions by 1024 give megabytes, and any Throwable on
            // the way gives -1.0.
            availableMemory_mb = mi.availMem;
            availableMemory_mb /= 1024.0;
            availableMemory_mb /= 1024.0;

        } catch (Throwable t) {
            return -1.0;
        }
        return availableMemory_mb;
    }
}
