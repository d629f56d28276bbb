/* Stand-in for a Google Mobile Ads internal type under an R8 name: the spinner shown over a loading
   video: its frame grab and its events. */
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class sf implements rf {
    public ViewGroup b;
    public s7_2 d;
    /** The longest frame grab, in ms, before the spinner is suspended. */
    public long f;
    public TextureView g;
    public boolean h;
    public boolean k;
    public Bitmap p;
    public View q;
    public boolean r;
    /** The events seen, in order. */
    public final List<String> events = new ArrayList<>();

    public void e() {
        events.add("prepared");
    }

    public void g() {
        events.add("paused");
    }

    public void h(String what, String message) {
        events.add("error: " + what + ": " + message);
    }

    public void i() {
        events.add("stopped");
    }
}
