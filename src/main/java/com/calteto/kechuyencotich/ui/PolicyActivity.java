/*
 * Privacy-policy consent screen. onCreate loads a bundled HTML page into a WebView added to the
 * policy layout. The Next button either records acceptance and moves on to MainActivity or, if the
 * checkbox is not ticked, shows a long toast asking the user to agree. SplashActivity reads the
 * same acceptance key to decide whether to show this screen.
 */
package com.calteto.kechuyencotich.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calteto.kechuyencotich.R;
import com.safedk.android.utils.Logger;

import toast.ToastHelper;

import util.AppPrefs;

public class PolicyActivity extends AppCompatActivity implements View.OnClickListener {

    public AppPrefs prefs;
    public LinearLayout policyLayout;
    public Button nextButton;
    public CheckBox acceptCheckBox;

    @SuppressWarnings("WeakerAccess")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.myButtonNext) {
            if (acceptCheckBox.isChecked()) {
                // on agree
                prefs.put("key_AcceptPrivacy", true);
                startActivityLogged(this, new Intent(this, MainActivity.class));
                // Finished so that going back from MainActivity does not return here.
                finish();
            } else {
                // The toast helper is created on first use; after that, one shared toast is
                // reused, and its text and duration are set each time.
                if (ToastHelper.instance == null) {
                    ToastHelper.instance = new ToastHelper(this);
                }
                String message = getString(R.string.agree_policy);
                ToastHelper.toast.setText(message);
                ToastHelper.toast.setDuration(Toast.LENGTH_LONG);
                ToastHelper.toast.show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        prefs = AppPrefs.getInstance(this);
        policyLayout = findViewById(R.id.myLayoutPolicy);
        nextButton = findViewById(R.id.myButtonNext);
        acceptCheckBox = findViewById(R.id.myCheckBox);
        nextButton.setOnClickListener(this);
        // bind web view
        try {
            WebView wv = new WebView(this);
            wv.loadUrl("file:///android_asset/privacy_policy.html");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            policyLayout.addView(wv, params);
        } catch (Exception ex) {
            // no-op
        }
    }

    /**
     * Writes a debug log line, then starts the intent unless it is null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
