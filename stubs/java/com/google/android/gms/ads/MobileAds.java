/* Stand-in for the Google Mobile Ads SDK, which is not served here: called members only; an ad never fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** Answers on the main thread that initialisation is complete, with no adapters. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public java.util.Map<String, Object> getAdapterStatusMap() {
                        return Collections.emptyMap();
                    }
                });
            }
        });
    }
}
