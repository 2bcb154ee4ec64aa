/*
 * Holds one shared thread pool whose size is derived from the CPU count.
 */
package com.norlanor.norvovia.utils

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BackgroundExecutor {
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val CORE_POOL_SIZE = CPU_COUNT + 1
    private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1
    private val workQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue(128)
    /**
     * With 4 CPUs the pool has 5 core threads and up to 9 threads. Extra threads start only once
     * the 128-slot queue is full, and they end after 1 idle second. Tasks beyond that are rejected
     * with RejectedExecutionException.
     */
    val executor: Executor = ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, workQueue)
}
