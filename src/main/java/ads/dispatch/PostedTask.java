package ads.dispatch;

import com.google.android.gms.internal.ads.tg;

/** Runs a task's work on the task's executor. */
public class PostedTask implements Runnable {
    public final tg task;

    public PostedTask(tg task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.work.run();
    }
}
