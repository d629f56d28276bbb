/*
 * Prepares process-wide state before activities run. It installs MultiDex, decodes a secret from a
 * raw resource into shared Constants, sets a default User-Agent request header, and configures the
 * global image loader. It then creates the shared lists, computes a minimum layout width in dp,
 * and adds the splash activity to an inherited whitelist. StringCipher.init must run before every
 * decode call that follows it.
 */
package com.calteto.kechuyencotich.ads;

import android.content.Context;
import android.graphics.Point;
import android.support.multidex.MultiDex;
import android.view.Display;
import android.view.WindowManager;

import app.init.SmartApplication;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ui.SplashActivity;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import core.Constants;
import core.StringCipher;


import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.CategoryItem;

public class MainApplication extends SmartApplication {


    /**
     * Starts at 360 and is replaced in onCreate by the smaller screen side in dp, never below 360.
     */
    public int minLayoutWidth = 360;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //Just ensure that MultiDex is installed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/calteto/kechuyencotich/ads/MainApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Initialised with this context first, because every StringCipher.decode call below
        // depends on it.
        StringCipher.init(this);
        Constants.emptySecret = StringCipher.decode("".getBytes());


        byte[] data = null;
        try {
            // in.available() is taken as the whole resource length, and a single read fills the
            // buffer. Any exception leaves data null, and that null is then passed to decode.
            InputStream in = getResources().openRawResource(R.raw.sound);
            data = new byte[in.available()];
            in.read(data);
        } catch (Exception e) {
            data = null;
        }


        Constants.secret = StringCipher.decode(data);
        StringCipher.decode("".getBytes());
        String secret = Constants.secret;
        StringCipher.decode("".getBytes());
        Constants.timeKey = "time";
        Constants.emptyValue = "";
        // A new map replaces any earlier headers each time onCreate runs; only the User-Agent
        // entry is set here.
        Constants.headers = new HashMap<>();
        String originHeaders = "Mozilla/5.0 (Windows NT 6.1; rv:14.0) Gecko/20100101 Firefox/14.0.1";
        Constants.headers.put("User-Agent", originHeaders);

        // Three worker threads, a weakly held memory cache, a disk cache of 50 * 1024 * 1024 =
        // 52,428,800 bytes, thread priority 2 (below normal) and debug logging.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPoolSize(3);
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        config.memoryCache(new WeakMemoryCache());
        config.diskCacheSize(50 * 1024 * 1024);
        config.threadPriority(2);

        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());


        // The lists are null until this point, so the clear() calls act on lists that are already
        // empty.
        ignoredNames = new ArrayList<>();
        ignoredPaths = new ArrayList<>();
        pendingItems = new ArrayList<>();
        ignoredNames.clear();
        ignoredPaths.clear();


        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point outPoint = new Point();
        // getRealSize reports the full display in pixels, and the smaller side is kept so the
        // result does not depend on orientation.
        display.getRealSize(outPoint);
        int h = outPoint.y;
        int w = outPoint.x;
        minLayoutWidth = h > w ? w : h;

        // smallest screen side in dp, at least 360
        float dpMin = minLayoutWidth / (getResources().getDisplayMetrics().densityDpi / 160f);

        // Example: a 1080-pixel short side at 420 dpi gives 1080 / 2.625 ≈ 411.4, truncated to
        // 411. At 320 dpi, 1080 / 2 = 540.
        minLayoutWidth = (int) dpMin;
        if (minLayoutWidth < 360) {
            minLayoutWidth = 360;
        }


        String activityName = SplashActivity.class.getName();
        // activityWhitelist is inherited from SmartApplication; the fully qualified class name of
        // the splash activity is added to it.
        activityWhitelist.add(activityName);
    }

    /**
     * The shared lists are null until onCreate assigns them.
     */
    public List<String> ignoredNames;
    public List<String> ignoredPaths;
    public List<CategoryItem> pendingItems;
}
