/*
 * Remembers the accent colour read in onCreate and compares it with the current value on every
 * resume. When the two differ, it posts an ActivityRecreator to the main looper.
 */
package com.raltebex.appthemehelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import theme.ActivityRecreator;
import theme.ThemeColors;

/** An activity that recreates itself when the accent colour changed while it was away. */
public class ATHActivity extends AppCompatActivity {
    /**
     * Read once per instance; a recreated activity reads the new colour in its own onCreate.
     */
    private int accentColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accentColor = ThemeColors.getAccentColor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ThemeColors.getAccentColor(this) != accentColor) {
            // Posting runs the recreation on a later main-thread turn, after onResume has
            // returned.
            new Handler(Looper.getMainLooper()).post(new ActivityRecreator(this));
        }
    }
}
