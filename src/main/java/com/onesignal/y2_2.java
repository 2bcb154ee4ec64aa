/*
 * Implements x2_2 with the system clocks: a() gives milliseconds since boot, counting deep sleep,
 * and getCurrentTimeMillis() gives wall-clock time.
 */
package com.onesignal;

import android.os.SystemClock;

public class y2_2 implements x2_2 {

    @Override
    public long a() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
