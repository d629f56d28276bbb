package imaging;

/** Runs a blur task on the executor it is handed to. */
public class BlurRunnable implements Runnable {
    public final BlurExecutorTask task;

    public BlurRunnable(BlurExecutorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
