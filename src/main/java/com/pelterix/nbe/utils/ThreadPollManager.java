/*
 * Provides two process-wide executors that are built once when the class loads. The cached pool is
 * meant for long-running work, and the worker pool is meant for short tasks. Both use one thread
 * factory, which lowers each thread's priority and catches any Throwable a task throws, so the
 * error does not end the thread. Pool sizes are derived from the processor count and logged at
 * load.
 */
package com.pelterix.nbe.utils;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述：全局线程池，只需要在需要时传入runnable即可
 */
public class ThreadPollManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, clamped to 2..4. For example, 8 processors give
     * min(7,4)=4, and 2 processors give max(2,1)=2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Example: 8 processors give 17.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Both executors share this counter, so thread names form one sequence starting at 1
        // across them.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Runnable rable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is set inside the thread itself because Process.setThreadPriority
                        // applies to the calling thread.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY + 3);
                        runnable.run();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            };
            return new Thread(rable, "ThreadPollManager #" + mCount.getAndIncrement());
        }
    };

    /**
     * 缓存执行使用队列
     */
    private static final ExecutorService THREAD_POOL_CACHED_EXECUTOR = Executors
            .newCachedThreadPool(sThreadFactory);
    /**
     * 优先级(允许推迟加载)执行使用队列
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>();

    /**
     * Idle threads exit after 30 seconds, core ones included, because of allowCoreThreadTimeOut
     * below. The pool can therefore shrink to zero threads when unused.
     */
    private static final ThreadPoolExecutor THREAD_POOL_WORKER_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            sPoolWorkQueue,
            sThreadFactory,
            new ThreadPoolExecutor.DiscardPolicy());

    static {
        // Core threads also terminate after being idle for the keep-alive time
        THREAD_POOL_WORKER_EXECUTOR.allowCoreThreadTimeOut(true);

        Log.e("ThreadPollManager"
                , "thread pool CPU COUNT=" + CPU_COUNT + "|core thread size=" + CORE_POOL_SIZE + "|max pool size=" + MAXIMUM_POOL_SIZE);
    }


    /**
     * 获取适用于长时间执行使用使用的线程池队列
     *
     * @return
     */
    public static Executor getCachedThreadPool() {
        return THREAD_POOL_CACHED_EXECUTOR;
    }


    /**
     * 获取offer优先级较低的任务线程池，适用于轻量级快速执行任务
     *
     * @return
     */
    public static ThreadPoolExecutor getWorkerThreadPool() {
        return THREAD_POOL_WORKER_EXECUTOR;
    }

}
