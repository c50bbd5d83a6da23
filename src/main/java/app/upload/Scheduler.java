package app.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single background thread the report uploader runs its tasks on, in order.
 */
public class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
