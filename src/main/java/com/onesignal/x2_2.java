/*
 * Clock interface giving two long time readings, so callers can be handed any implementation.
 */
package com.onesignal;

public interface x2_2 {
    long a();
    long getCurrentTimeMillis();
}
