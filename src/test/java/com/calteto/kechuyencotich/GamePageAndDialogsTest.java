/*
 * Robolectric tests that drive the game web page, the update and suggestion dialogs, the rate
 * dialog and two custom widgets through their generated data bindings, with a stub HTTP server on
 * port 8089 standing in for the backend. setUp starts the server, adds config changes chosen by
 * the running test's name, and only then calls AppTestSupport.prepare, because prepare lets the
 * app's init run and that init asks the server for its config at once. tearDown stops the server
 * that each test started. Tests that need the app's init results wait for it before opening
 * MainActivity, then idle the main looper so posted dialogs and fragment changes take effect
 * before they are checked.
 */
package com.calteto.kechuyencotich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.databinding.ViewDataBinding;

import com.calteto.kechuyencotich.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ads.dispatch.NativeAdStyle;
import app.binding.LoadingBinding;
import app.binding.RatingDialogBindingImpl;
import app.binding.RatingDialogTopBindingImpl;
import app.binding.WebGameLayoutAltBindingImpl;
import app.binding.WebGameLayoutBindingImpl;
import app.init.SmartApplication;
import dialogs.RateDialog;
import ixbezo.cucumbering.ui.screen.GamePlayActivity;
import ixbezo.cucumbering.ui.widget.GiftAnimationLayout;
import ixbezo.cucumbering.ui.widget.LoadingWidget;
import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;
import loader.AdLoader2;
import u7.AdsPreferences;
import stubserver.StubServer;

/** The game page, the update, suggest and rate dialogs, and the ad widgets, with their data bindings. */
@RunWith(RobolectricTestRunner.class)
public class GamePageAndDialogsTest {
    private StubServer server;
    private Application app;
    /**
     * Gives setUp the name of the test about to run, which is the only way it picks the per-test
     * server changes.
     */
    @Rule public TestName testName = new TestName();

    @Before
    public void setUp() throws Exception {
        // Port 8089 must match the URLs that game() and the server-backed tests use.
        server = StubServer.start(8089);
        // The app's own init asks for its config as soon as prepare lets the main thread go.
        switch (testName.getMethodName()) {
            // Only these two tests put anything into initChanges; every other test adds nothing,
            // so the update and suggestion dialogs are driven only where a test asks for them.
            case "aNewerVersionFromTheServerShowsTheUpdateDialogAfterStart":
                server.initChanges.put("app.versioncode", 2);
                break;
            case "showNowSuggestsAnotherAppOnce":
                server.initChanges.put("network.inhouse.show_now", 1);
                break;
        }
        app = RuntimeEnvironment.getApplication();
        // Must come after the initChanges puts, since the init that reads them can start as soon
        // as prepare returns control to the main thread.
        AppTestSupport.prepare(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GamePlayActivity game() {
        Intent intent = new Intent(app, GamePlayActivity.class)
                .putExtra("url_home", "localhost:8089/game").putExtra("title", "Puzzle").putExtra("rotate", 1);
        return Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
    }

    @Test
    public void theGamePageBindsItsLayoutAndStartHidesTheOverlayOnceThePageHasLoaded() {
        GamePlayActivity game = game();
        assertTrue(game.binding instanceof WebGameLayoutBindingImpl);
        assertEquals("Puzzle", game.binding.titleText.getText().toString());
        assertEquals("http://localhost:8089/game", shadowOf(game.binding.webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, game.binding.startButton.getVisibility());
        // No own ad is stored yet, and Google's native ads never fill: the ad box stays empty.
        assertEquals(0, game.binding.adsLayout.getChildCount());

        game.binding.startButton.performClick();
        assertEquals(View.VISIBLE, game.binding.loadingLayout.getVisibility());
        // Robolectric's WebView loads nothing, so the test calls the page's own WebViewClient to
        // report that loading has finished.
        shadowOf(game.binding.webView).getWebViewClient().onPageFinished(game.binding.webView, "http://localhost:8089/game");
        assertEquals(View.VISIBLE, game.binding.startButton.getVisibility());
        game.binding.startButton.performClick();
        assertEquals(View.INVISIBLE, game.binding.loadingLayout.getVisibility());
    }

    @Test
    public void theGamePagesFileChooserGetsTheChosenFile() {
        GamePlayActivity game = game();
        // A one-element array lets the lambda store what the callback receives.
        Uri[][] received = {null};
        ValueCallback<Uri[]> callback = uris -> received[0] = uris;
        // A minimal FileChooserParams whose createIntent asks for any image, which is the intent
        // the page is expected to start.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        // Returning true means the page keeps the callback and will answer it later, from the
        // activity result.
        assertTrue(shadowOf(game.binding.webView).getWebChromeClient().onShowFileChooser(game.binding.webView, callback, params));
        ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://files/1");
        // Delivering RESULT_OK with a data URI to the same intent makes the activity hand that URI
        // to the stored callback.
        shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, received[0][0]);
    }

    @Test
    public void theLandscapeLayoutsBindTheirSecondConfiguration() {
        // The "land" qualifier makes both the game layout and the rating dialog layout resolve to
        // their landscape variants. The test switches back to "port" to check that the rating
        // dialog then uses its other binding.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(game().binding instanceof WebGameLayoutAltBindingImpl);
        LayoutInflater inflater = LayoutInflater.from(app);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.layout_rating_dialog, null, false) instanceof RatingDialogTopBindingImpl);
        RuntimeEnvironment.setQualifiers("port");
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.layout_rating_dialog, null, false) instanceof RatingDialogBindingImpl);
    }

    @Test
    public void aNewerVersionFromTheServerShowsTheUpdateDialogAfterStart() throws Exception {
        // The update dialog is decided by the app's init, which has read the seeded version code
        // of 2, so the test waits for that init before opening the main screen.
        SmartApplication smart = (SmartApplication) app;
        // The application's own init, begun at its start, runs once the main thread is let go,
        // and ends before the main screen opens.
        AppTestSupport.waitFor(() -> !smart.getInitInProgress());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted work that adds the "UpdateDialog" fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        update.getDialog().findViewById(R.id.myButtonUpdate).performClick();
        // The update button opens a link that ends in "id=" plus this app's package, the form of a
        // store listing.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
        // Idling lets the dialog's dismissal finish, so its fragment is gone when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }

    @Test
    public void showNowSuggestsAnotherAppOnce() throws Exception {
        // The app's own init at start stores the own ads that the suggestion picks from.
        AppTestSupport.waitFor(() -> !((SmartApplication) app).getInitInProgress());
        // The suggestion needs both the init-done flag in AdsPreferences and a non-null
        // AdLoader2.dudes result, so the test waits for both before opening the main screen.
        AppTestSupport.waitFor(() -> AdsPreferences.getInstance(app).preferences.getBoolean("Key_Init_done", false)
                && AdLoader2.dudes(app) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment suggest = main.getSupportFragmentManager().findFragmentByTag("Suggest");
        assertNotNull(suggest);
        // A NativeAdsLayout built here with no attributes shows "More fairy tales" as its first
        // child once a style is set.
        NativeAdsLayout ads = new NativeAdsLayout(main, null);
        ads.setStyle(new NativeAdStyle());
        assertEquals("More fairy tales", ((TextView) ads.getChildAt(0)).getText().toString());
        // commitNow removes the suggestion at once, so the second checkUpdate sees no fragment
        // already on screen. Because nothing is added again, the suggestion is shown only once.
        main.getSupportFragmentManager().beginTransaction().remove(suggest).commitNow();
        main.checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Suggest"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }

    @Test
    public void theRateDialogShowsItsTitleAndMessageInTheirOwnViews() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The builder carries the title and message that the dialog then places in its own title
        // and message views.
        RateDialog.Builder builder = new RateDialog.Builder(activity);
        builder.setTitle("Rate us");
        builder.setMessage("Five stars?");
        RateDialog rate = new RateDialog(builder);
        rate.getDialog().show();
        assertEquals("Rate us", ((TextView) rate.getBinding().getRoot().findViewById(R.id.myTextViewTitle)).getText().toString());
        assertEquals("Five stars?", ((TextView) rate.getBinding().getRoot().findViewById(R.id.myTextViewMessage)).getText().toString());
    }

    @Test
    public void theLoadingWidgetsRetryReachesItsListenerAndItsBindingSetsItsTheme() {
        // The loading widget is reached through its binding. A retry click on its inner retry
        // layout reaches the listener set on the widget.
        LoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.layout_loading_list, null, false);
        LoadingWidget widget = binding.loadingWidget;
        boolean[] retried = {false};
        widget.setOnRetryClickListener(v -> retried[0] = true);
        widget.findViewById(R.id.myLayoutRetry).performClick();
        assertTrue(retried[0]);

        // Setting variable 1 to true and running the pending bindings turns the loading text
        // white.
        binding.setVariable(1, true);
        binding.executePendingBindings();
        assertEquals(Color.WHITE, widget.getLoadingTextView().getCurrentTextColor());
    }

    @Test
    public void theGiftBoxAnimationEndsInItsSuccessListener() {
        // Inflating against a FrameLayout without attaching gives the root FrameLayout layout
        // params, while leaving it outside the hierarchy.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.layout_gift_box, new FrameLayout(app), false);
        GiftAnimationLayout gift = binding.getRoot().findViewById(R.id.giftAnimLayout);
        boolean[] succeeded = {false};
        gift.setOnAnimSuccessListener(() -> succeeded[0] = true);
        // The background view already holds its animation after inflation, so the test can drive
        // it by hand without a running frame clock.
        Animation box = gift.findViewById(R.id.background).getAnimation();
        assertNotNull(box);
        // The first call at time 0 starts the animation. The second call, one millisecond past its
        // duration, ends it, and that is when the success listener runs.
        box.getTransformation(0, new android.view.animation.Transformation());
        box.getTransformation(box.getDuration() + 1, new android.view.animation.Transformation());
        assertTrue(succeeded[0]);
    }
}
