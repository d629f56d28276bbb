/*
 * Launch screen that sets first-run defaults and then routes to the policy screen or the main
 * screen. onCreate writes default repeat, shuffle and visualizer values once, guarded by the
 * ISFIRSTED flag. It then observes SplashViewModel state through a SplashStateObserver and asks
 * the view model to load. openNextScreen picks MainActivity when privacy was accepted and
 * PolicyActivity otherwise, then finishes the splash; finishRunnable wraps that call for the
 * handler.
 */
package com.calteto.kechuyencotich.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.listeners2.SplashStateObserver;
import app.media2.PrefsUtil;

import com.calteto.kechuyencotich.R;
import com.safedk.android.utils.Logger;

import util.AppPrefs;

import viewmodel.SplashViewModel;

@SuppressWarnings("WeakerAccess")
public class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_LEVEL = 0;
    public Handler handler = new Handler();
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            openNextScreen();
        }
    };
    public AppPrefs prefs;
    public SplashViewModel viewModel;

    public final void openNextScreen() {
        // Reads key_AcceptPrivacy, which PolicyActivity sets; a missing key counts as false, so a
        // first launch goes to the policy screen.
        if (prefs.prefs.getBoolean("key_AcceptPrivacy", false)) {
            startActivityLogged(this, new Intent(this, MainActivity.class));
        } else {
            startActivityLogged(this, new Intent(this, PolicyActivity.class));

        }
        finish();
        // Removes any queued finishRunnable so that a pending run cannot open the next screen a
        // second time.
        this.handler.removeCallbacks(finishRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = AppPrefs.getInstance(this);
        // default settings on the first launch
        if (!prefs.prefs.getBoolean("ISFIRSTED", false)) {
            prefs.put("ISFIRSTED", true);
            // Repeat mode 0 is the player's greyed-out off state, and shuffle starts off.
            PrefsUtil.putInt(prefs.prefs, "KEY_REPEAT", 0);
            prefs.put("KEY_SHUFFLE", false);
            PrefsUtil.putInt(prefs.prefs, "Key_VisualizerType", 0);
        }
        viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        viewModel.state.observe(this, new SplashStateObserver(this));
        viewModel.loadState();
    }

    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing and super is not called, so the splash stays until it routes away by
        // itself.
        return;
    }
}
