package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs a bitmap off the main thread (run it on executor) and hands the result to the callback
 * on the main thread.
 */
public class BlurExecutorTask implements Runnable {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final Bitmap bitmap;
    public final BlurOptions options;
    public final TargetCallback callback;

    public BlurExecutorTask(Context context, Bitmap bitmap, BlurOptions options, TargetCallback callback) {
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Bitmap blurred = BlurProcessor.blur(context, bitmap, options);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.done(blurred);
            }
        });
    }

    /** Receives the blurred bitmap. */
    public interface TargetCallback {
        void done(Bitmap blurred);
    }
}
