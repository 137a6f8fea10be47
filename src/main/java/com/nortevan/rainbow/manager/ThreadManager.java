package com.nortevan.rainbow.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background threads for work that must stay off the main thread.
 */
public class ThreadManager {

    private static final int SHORT_POOL_SIZE = 3;

    private static ExecutorService mShortPool;

    /**
     * A small pool for short tasks (writing the JSON cache, encoding a picture before upload).
     * Idle threads end after a minute, so the pool holds no thread while nothing runs.
     */
    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            // Core and maximum are both 3 and the queue is unbounded. At most three tasks run at
            // once; a fourth waits, and none is rejected.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(SHORT_POOL_SIZE, SHORT_POOL_SIZE,
                    60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Needs the non-zero keep-alive above, or the executor throws
            // IllegalArgumentException.
            pool.allowCoreThreadTimeOut(true);
            mShortPool = pool;
        }
        return mShortPool;
    }
}
