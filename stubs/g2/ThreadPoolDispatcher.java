// Stand-in for a thread-pool coroutine dispatcher: runs tasks on at most n daemon threads.
package g2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ra.Dispatcher;

public final class ThreadPoolDispatcher extends Dispatcher {
    private final ThreadPoolExecutor pool;

    public ThreadPoolDispatcher(int threads) {
        pool = new ThreadPoolExecutor(threads, threads, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, "ThreadPoolDispatcher");
            thread.setDaemon(true);
            return thread;
        });
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }
}
