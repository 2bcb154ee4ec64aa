/*
 * Abstract Runnable whose run() raises the current thread to the highest priority and does nothing
 * else.
 */
package com.onesignal;

public abstract class j_2 implements Runnable {

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        currentThread.setPriority(Thread.MAX_PRIORITY);
    }
}
