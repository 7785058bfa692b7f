/*
 * Hands out one process-wide cached thread pool through a lazily created singleton.
 */
package shared.bw.com.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the thread pool that network work such as the server line pings runs on.
 */
public class ExecutorManager {
    private static ExecutorManager instance;
    private final ExecutorService ioPool = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two first callers cannot each create an instance with its own pool.
     */
    public static synchronized ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public ExecutorService getIoPool() {
        return ioPool;
    }
}
