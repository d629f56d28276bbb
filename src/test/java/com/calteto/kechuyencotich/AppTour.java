/*
 * Walks through the first-run screens with native graphics against the stub server, logging each
 * screen's visible text and writing a PNG of it. The splash must start its next activity before
 * the policy screen is built from that intent. Ticking the box and pressing Next starts the main
 * screen, whose home list is awaited before the last capture. The server is stopped in a finally
 * block so a failed step does not leave port 8089 in use.
 */
package com.calteto.kechuyencotich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.PolicyActivity;
import com.calteto.kechuyencotich.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.library.HomeFragment;
import stubserver.StubServer;

/**
 * Starts the app as a person would, against the stub server: the launcher, the consent screen
 * (box ticked, Next) and the home screen. It prints what each screen shows and saves a PNG of it
 * in target/screens. Run it with: mvn -B test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Test
    public void tour() throws Exception {
        StubServer server = StubServer.start(8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppTestSupport.prepare(app);

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show("1-splash", splash);
            // peek leaves the intent queued, so getNextStartedActivity below can take it to build
            // the policy screen.
            StartTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ((CheckBox) policy.findViewById(R.id.myCheckBox)).setChecked(true);
            show("2-policy", policy);
            // The click starts the main activity, whose intent is taken next.
            policy.findViewById(R.id.myButtonNext).performClick();

            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            StartTest.waitFor(() -> {
                // The home tab is found by the first tag, and the list counts as ready once its
                // adapter has at least one item from the server.
                HomeFragment home = (HomeFragment) main.fragmentManager.findFragmentByTag(MainActivity.TAGS[0]);
                return home != null && home.recyclerView != null && home.recyclerView.getAdapter() != null
                        && home.recyclerView.getAdapter().getItemCount() > 0;
            });
            show("3-home", main);
        } finally {
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        // Math.max with 1 keeps the size above zero when the decor view was never laid out, since
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Its result is ignored because the directory may already exist from an earlier run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any parent is not visible, so hidden subtrees add no
        // text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the printed line lists only words a person would read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
