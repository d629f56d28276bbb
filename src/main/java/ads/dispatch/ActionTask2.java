/*
 * Wraps one deferred action as a Runnable so it can be handed to an executor or handler. Each
 * constructor fixes a kind code and stores two operands, and run() switches on that code to cast
 * the operands back and perform the action. The actions include listener dispatch, loading a
 * JavaScript engine into a web view, reporting MediaPlayer track metadata, parsing adapter
 * initializer settings, delivering a future's outcome to a callback, and single calls on ad
 * objects. All three fields are final and set only by constructors, so a task performs the same
 * action on the same objects each time it runs.
 */
package ads.dispatch;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;
import android.view.ViewGroup;
import android.webkit.WebView;

import callbacks.CallbackPayload;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzpr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overload.PrimaryTag;
import overload.SecondaryTag;

public final class ActionTask2 implements Runnable {
    // selects which action run() performs
    public final int kind;
    /**
     * Holds one of the two operands; which argument lands here depends on the constructor, so each
     * case in run() must cast subject and payload exactly as its constructor stored them.
     */
    public final Object subject;
    /**
     * Holds the other operand; for kind 26 this is the WebViewHolder, while subject keeps that
     * holder's web view.
     */
    public final Object payload;

    /**
     * Kind 6 stores the d0_2 in payload and the Surface in subject, the reverse of the argument
     * order.
     */
    public ActionTask2(com.google.android.gms.internal.ads.d0_2 d0Var, Surface surface) {
        this.kind = 6;
        this.payload = d0Var;
        this.subject = surface;
    }

    /**
     * Kinds 0, 1 and 2 all keep a dispatcher in subject; the type of the second argument (result,
     * string or exception) decides which listener callback run() invokes.
     */
    public ActionTask2(ListenerDispatcher dispatcher, DispatchResult dispatchResult) {
        this.kind = 0;
        this.subject = dispatcher;
        this.payload = dispatchResult;
    }

    public ActionTask2(ListenerDispatcher dispatcher, Exception exc) {
        this.kind = 2;
        this.subject = dispatcher;
        this.payload = exc;
    }

    public ActionTask2(ListenerDispatcher dispatcher, String str) {
        this.kind = 1;
        this.subject = dispatcher;
        this.payload = str;
    }

    public ActionTask2(com.google.android.gms.internal.ads.d0_2 d0Var, String str) {
        this.kind = 3;
        this.payload = d0Var;
        this.subject = str;
    }

    /**
     * Kind 5; the PrimaryTag argument is never stored and only tells this overload apart from the
     * kind 3 constructor with the same first two parameters.
     */
    public ActionTask2(com.google.android.gms.internal.ads.d0_2 d0Var, String str, PrimaryTag tag) {
        this.kind = 5;
        this.payload = d0Var;
        this.subject = str;
    }

    /**
     * Kinds 21, 22 and 23 store identical operands; the missing, PrimaryTag or SecondaryTag
     * argument is not kept and only selects the kind, which decides the cast run() applies to
     * r1_2.d.
     */
    public ActionTask2(com.google.android.gms.internal.ads.r1_2 r1Var, zzbcr zzbcrVar) {
        this.kind = 21;
        this.subject = r1Var;
        this.payload = zzbcrVar;
    }

    public ActionTask2(com.google.android.gms.internal.ads.r1_2 r1Var, zzbcr zzbcrVar, PrimaryTag tag) {
        this.kind = 22;
        this.subject = r1Var;
        this.payload = zzbcrVar;
    }

    public ActionTask2(com.google.android.gms.internal.ads.r1_2 r1Var, zzbcr zzbcrVar, SecondaryTag tag) {
        this.kind = 23;
        this.subject = r1Var;
        this.payload = zzbcrVar;
    }

    /**
     * Kind 4 keeps the r1_2 in subject; run() handles it before every entry of the s1_2.
     */
    public ActionTask2(com.google.android.gms.internal.ads.s1_2 s1Var, com.google.android.gms.internal.ads.r1_2 r1Var) {
        this.kind = 4;
        this.payload = s1Var;
        this.subject = r1Var;
    }

    /**
     * Kind 7: run() builds a script engine web view from the va's fields and reports success or
     * failure through the EngineCallback.
     */
    public ActionTask2(com.google.android.gms.internal.ads.va vaVar, EngineCallback engineCallback) {
        this.kind = 7;
        this.subject = vaVar;
        this.payload = engineCallback;
    }

    public ActionTask2(MessageSink messageSink, String str) {
        this.kind = 10;
        this.subject = messageSink;
        this.payload = str;
    }

    public ActionTask2(zzbxt zzbxtVar, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.kind = 9;
        this.payload = zzbxtVar;
        this.subject = adOverlayInfoParcel;
    }

    public ActionTask2(com.google.android.gms.internal.ads.gg ggVar, JSONObject jSONObject) {
        this.kind = 15;
        this.subject = ggVar;
        this.payload = jSONObject;
    }

    public ActionTask2(com.google.android.gms.internal.ads.kg kgVar, Map map) {
        this.kind = 13;
        this.subject = kgVar;
        this.payload = map;
    }

    public ActionTask2(com.google.android.gms.internal.ads.rg rgVar, CallbackPayload callbackPayload) {
        this.kind = 8;
        this.payload = rgVar;
        this.subject = callbackPayload;
    }

    public ActionTask2(com.google.android.gms.internal.ads.sg sgVar, Runnable runnable) {
        this.kind = 14;
        this.subject = sgVar;
        this.payload = runnable;
    }

    public ActionTask2(com.google.android.gms.internal.ads.nx nxVar, com.google.android.gms.internal.ads.qx qxVar) {
        this.kind = 28;
        this.payload = nxVar;
        this.subject = qxVar;
    }

    public ActionTask2(com.google.android.gms.internal.ads.c00 c00Var, com.google.android.gms.internal.ads.f00 f00Var) {
        this.kind = 29;
        this.subject = c00Var;
        this.payload = f00Var;
    }

    public ActionTask2(MediaPlayerVideoView videoView, MediaPlayer mediaPlayer) {
        this.kind = 11;
        this.payload = videoView;
        this.subject = mediaPlayer;
    }

    public ActionTask2(ExoVideoAdapter adapter, String str) {
        this.kind = 12;
        this.subject = adapter;
        this.payload = str;
    }

    public ActionTask2(InitializerCallback initializerCallback, String str) {
        this.kind = 20;
        this.subject = initializerCallback;
        this.payload = str;
    }

    public ActionTask2(NativeViewController controller, NativeViewHolder holder) {
        this.kind = 16;
        this.subject = controller;
        this.payload = holder;
    }

    public ActionTask2(NativeTemplateNotifier notifier, ViewGroup viewGroup) {
        this.kind = 17;
        this.subject = notifier;
        this.payload = viewGroup;
    }

    public ActionTask2(MessageForwarder forwarder, String str) {
        this.kind = 18;
        this.subject = forwarder;
        this.payload = str;
    }

    public ActionTask2(AdapterInitializer initializer, com.google.android.gms.internal.ads.pf pfVar) {
        this.kind = 19;
        this.subject = initializer;
        this.payload = pfVar;
    }

    public ActionTask2(AdEventRelay relay, com.google.android.gms.internal.ads.hm hmVar) {
        this.kind = 24;
        this.subject = relay;
        this.payload = hmVar;
    }

    /**
     * Kind 27: run() delivers the future's value or failure to the callback; this is also the only
     * kind that toString() describes in detail.
     */
    public ActionTask2(Future future, FutureResultCallback callback) {
        this.kind = 27;
        this.subject = future;
        this.payload = callback;
    }

    public ActionTask2(WebView webView, String str) {
        this.kind = 25;
        this.subject = webView;
        this.payload = str;
    }

    /**
     * holder.webView is read once, here, so run() later destroys the web view the holder
     * referenced at construction even if the holder's field is reassigned afterwards.
     */
    public ActionTask2(WebViewHolder holder) {
        this.kind = 26;
        this.payload = holder;
        this.subject = holder.webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind from 0 to 28 has its own case; kind 29, the only other value any constructor
        // sets, goes to default.
        switch (this.kind) {
            case 0:
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.subject;
                DispatchResult dispatchResult = (DispatchResult) this.payload;
                // The listener is read from the dispatcher when the task runs, not when it was
                // built, so a listener replaced in between is the one that receives the call.
                DispatchListener listener = dispatcher.listener;
                int mode = DispatchConstants.mode;
                listener.onResult(dispatchResult);
                return;
            case 1:
                ListenerDispatcher dispatcher2 = (ListenerDispatcher) this.subject;
                String message = (String) this.payload;
                DispatchListener listener2 = dispatcher2.listener;
                int mode2 = DispatchConstants.mode;
                listener2.onMessage(message);
                return;
            case 2:
                ListenerDispatcher dispatcher3 = (ListenerDispatcher) this.subject;
                Exception error = (Exception) this.payload;
                DispatchListener listener3 = dispatcher3.listener;
                int mode3 = DispatchConstants.mode;
                listener3.onError(error);
                return;
            case 3:
                return;
            case 4:
                com.google.android.gms.internal.ads.r1_2 r1Var = (com.google.android.gms.internal.ads.r1_2) this.subject;
                // r1_2.f() runs first, then f() on each value of s1_2.n by position from 0 to the
                // count taken before the loop.
                r1Var.f();
                com.google.android.gms.internal.ads.s1_2 s1Var = (com.google.android.gms.internal.ads.s1_2) this.payload;
                int size = s1Var.n.size();
                for (int i2 = 0; i2 < size; i2++) {
                    s1Var.n.valueAt(i2).f();
                }
                return;
            case 5:
                return;
            case 6:
                // The d0_2's c field must be a VideoHost that is also an xf; its m listener is
                // optional, and when it is null this kind does nothing.
                VideoHost videoHost = (VideoHost) ((com.google.android.gms.internal.ads.d0_2) this.payload).c;
                Surface surface = (Surface) this.subject;
                VideoEventListener eventListener = ((com.google.android.gms.internal.ads.xf) videoHost).m;
                if (eventListener != null) {
                    eventListener.zzC();
                    return;
                }
                return;
            case 7:
                com.google.android.gms.internal.ads.va vaVar = (com.google.android.gms.internal.ads.va) this.subject;
                EngineCallback engineCallback = (EngineCallback) this.payload;
                // A null va fails with NullPointerException here, before any web view work starts.
                Objects.requireNonNull(vaVar);
                com.google.android.gms.internal.ads.ua uaVar;
                try {
                    // Creating the engine wrapper may throw any Throwable; on failure the error is
                    // logged, recorded through rd under the name
                    // SdkJavascriptFactory.loadJavascriptEngine, and onEngineFailed() is the only
                    // callback made before returning.
                    uaVar = new com.google.android.gms.internal.ads.ua(vaVar.b, vaVar.d);
                } catch (Throwable th) {
                    AdLog.zzg("Error creating webview.", th);
                    com.google.android.gms.internal.ads.if_ sdkInfo = zzs.zzg();
                    com.google.android.gms.internal.ads.rd.b(sdkInfo.e, sdkInfo.f)
                            .d(th, "SdkJavascriptFactory.loadJavascriptEngine");
                    engineCallback.onEngineFailed();
                    return;
                }
                // The client host's h field receives an ah wrapping a new r1_2 built from the same
                // va, callback and engine, tying the web view client to this load.
                com.google.android.gms.internal.ads.r1_2 r1Var2 = new com.google.android.gms.internal.ads.r1_2(vaVar, engineCallback, uaVar);
                WebViewClientHost clientHost = uaVar.a.v0();
                com.google.android.gms.internal.ads.ah ahVar = new com.google.android.gms.internal.ads.ah(r1Var2);
                ((com.google.android.gms.internal.ads.hg) clientHost).h = ahVar;
                EngineLoadListener loadListener = new EngineLoadListener(vaVar, engineCallback, uaVar);
                // Both message handlers are registered before any content load is posted below, so
                // a page that sends /jsLoaded or /requestReload as soon as it runs finds a handler
                // in place.
                uaVar.a.G("/jsLoaded", new EngineMessageHandler(uaVar, loadListener));
                zzcb zzcbVar = new zzcb<>();
                // The reload path uses a separate EngineLoadListener, which is both attached to a
                // fresh zzcb and used by the /requestReload handler.
                EngineLoadListener reloadListener = new EngineLoadListener(vaVar, uaVar, zzcbVar);
                zzcbVar.zzb(reloadListener);
                uaVar.a.G("/requestReload", new EngineMessageHandler(uaVar, reloadListener));
                // The source string c is loaded one of three ways: "engine.js" is wrapped in a
                // page that includes it as a script; text starting exactly with "<html>" goes to
                // WebViewHtmlTask; anything else, including text starting with "<!DOCTYPE" or
                // "<HTML>", goes to WebViewLoadTask with flag 1.
                if (vaVar.c.endsWith(".js")) {
                    // a script URL is wrapped in a minimal HTML page
                    String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                            vaVar.c);
                    com.google.android.gms.internal.ads.ua.x(new WebViewLoadTask(uaVar, html, 0));
                } else if (vaVar.c.startsWith("<html>")) {
                    com.google.android.gms.internal.ads.ua.x(new WebViewHtmlTask(uaVar, vaVar.c, 1));
                } else {
                    com.google.android.gms.internal.ads.ua.x(new WebViewLoadTask(uaVar, vaVar.c, 1));
                }
                // EngineTimeoutTask is posted unconditionally to run 60000 ms after the load is
                // queued; what it does if the engine has already loaded is left to that task.
                zzr.zza.postDelayed(new EngineTimeoutTask(vaVar, engineCallback, uaVar, 1), 60000L);
                return;
            case 8:
                // The CallbackPayload is converted by m0_2.b and passed to F() on the qb reached
                // through the rg's b field; a RemoteException is only logged, so nothing tells the
                // caller the call failed.
                try {
                    ((com.google.android.gms.internal.ads.qb) ((com.google.android.gms.internal.ads.rg) this.payload).b)
                            .F(com.google.android.gms.internal.ads.m0_2.b((CallbackPayload) this.subject));
                    return;
                } catch (RemoteException e) {
                    AdLog.zzl("#007 Could not call remote method.", e);
                    return;
                }
            case 9:
                // zzs.zzb() runs before zzm.zza, which receives the zzbxt's a field, the overlay
                // parcel kept in subject, and true.
                zzs.zzb();
                zzm.zza(((zzbxt) this.payload).a, (AdOverlayInfoParcel) this.subject, true);
                return;
            case 10:
                ((MessageSink) this.subject).zza((String) this.payload);
                return;
            case 11:
                MediaPlayerVideoView videoView = (MediaPlayerVideoView) this.payload;
                MediaPlayer mediaPlayer = (MediaPlayer) this.subject;
                Map<Integer, String> stateNames = MediaPlayerVideoView.stateNames;
                ConfigFlag<Boolean> metadataFlag = ConfigFlags.reportVideoMetadata;
                // Metadata is gathered only when the reportVideoMetadata flag is on, the view has
                // an event target and a player was supplied; the video listener call at the end
                // runs in every case.
                if (ConfigRegistry.instance.store.a(metadataFlag).booleanValue() && videoView.eventTarget != null && mediaPlayer != null) {
                    MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
                    if (trackInfo != null) {
                        HashMap hashMap = new HashMap();
                        // Null track entries are skipped. Type 1 is
                        // MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO and 2 is
                        // MEDIA_TRACK_TYPE_AUDIO, so other types add nothing. With several tracks
                        // of one type, a later track overwrites the earlier track's keys.
                        for (MediaPlayer.TrackInfo trackInfo2 : trackInfo) {
                            if (trackInfo2 != null) {
                                int trackType = trackInfo2.getTrackType();
                                if (trackType != 1) {
                                    if (trackType == 2) {
                                        MediaFormat format = trackInfo2.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("mime")) {
                                                hashMap.put("audioMime", format.getString("mime"));
                                            }
                                            // MediaFormat's codecs-string key exists only from API
                                            // level 30, which is why SDK_INT is checked first.
                                            if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                hashMap.put("audioCodec", format.getString("codecs-string"));
                                            }
                                        }
                                    }
                                } else {
                                    MediaFormat format2 = trackInfo2.getFormat();
                                    if (format2 != null) {
                                        if (format2.containsKey("frame-rate")) {
                                            // frame-rate may be stored as a float or as an
                                            // integer; getFloat throws ClassCastException for an
                                            // integer, so the catch rereads it with getInteger.
                                            // For example, an integer 30 becomes "30" and a float
                                            // 29.97 becomes "29.97".
                                            try {
                                                hashMap.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                            } catch (ClassCastException unused) {
                                                hashMap.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                            }
                                        }
                                        if (format2.containsKey("bitrate")) {
                                            // The bitrate is also kept on the view itself, not
                                            // only sent in the event map.
                                            Integer valueOf = Integer.valueOf(format2.getInteger("bitrate"));
                                            videoView.bitrate = valueOf;
                                            hashMap.put("bitRate", valueOf.toString());
                                        }
                                        if (format2.containsKey("width") && format2.containsKey("height")) {
                                            // Width 1280 and height 720 yield the resolution
                                            // "1280x720"; if either key is absent, no resolution
                                            // is sent. The 23 is only the builder's initial
                                            // capacity.
                                            int integer = format2.getInteger("width");
                                            int integer2 = format2.getInteger("height");
                                            StringBuilder sb = new StringBuilder(23);
                                            sb.append(integer);
                                            sb.append("x");
                                            sb.append(integer2);
                                            hashMap.put("resolution", sb.toString());
                                        }
                                        if (format2.containsKey("mime")) {
                                            hashMap.put("videoMime", format2.getString("mime"));
                                        }
                                        if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                            hashMap.put("videoCodec", format2.getString("codecs-string"));
                                        }
                                    }
                                }
                            }
                        }
                        // The event is sent only if at least one key was found; for example, a
                        // player whose tracks carry no formats sends nothing.
                        if (!hashMap.isEmpty()) {
                            videoView.eventTarget.J("onMetadataEvent", hashMap);
                        }
                    }
                }
                // The listener is read from payload again, and e() is called whether or not
                // metadata was sent.
                com.google.android.gms.internal.ads.rf rfVar = ((MediaPlayerVideoView) this.payload).videoListener;
                if (rfVar != null) {
                    ((com.google.android.gms.internal.ads.sf) rfVar).e();
                    return;
                }
                return;
            case 12:
                ExoVideoAdapter adapter = (ExoVideoAdapter) this.subject;
                String errorMessage = (String) this.payload;
                // When no listener is set, the error is dropped; otherwise the listener receives a
                // fixed label plus the adapter's message.
                com.google.android.gms.internal.ads.rf rfVar2 = adapter.videoListener;
                if (rfVar2 != null) {
                    ((com.google.android.gms.internal.ads.sf) rfVar2).h("ExoPlayerAdapter error", errorMessage);
                    return;
                }
                return;
            case 13:
                ((com.google.android.gms.internal.ads.kg) this.subject).a.J("pubVideoCmd", (Map) this.payload);
                return;
            case 14:
                com.google.android.gms.internal.ads.sg sgVar = (com.google.android.gms.internal.ads.sg) this.subject;
                Runnable runnable = (Runnable) this.payload;
                BackgroundExecutor background = AdExecutors.background;
                // DelegatingTask pairs the sg with the runnable and is submitted to the executor
                // inside the background ExecutorWrapper, instead of running the runnable directly
                // here.
                DelegatingTask task = new DelegatingTask(sgVar, runnable);
                ((ExecutorWrapper) background).executor.execute(task);
                return;
            case 15:
                ((com.google.android.gms.internal.ads.gg) this.subject).O("AFMA_updateActiveView", (JSONObject) this.payload);
                return;
            case 16:
                ((NativeViewController) this.subject).attach((NativeViewHolder) this.payload);
                return;
            case 17:
                NativeTemplateNotifier notifier = (NativeTemplateNotifier) this.subject;
                // z is true exactly when a ViewGroup was supplied.
                boolean z = ((ViewGroup) this.payload) != null;
                // Nothing is reported when h() is null. When t() is 1 or 2, zzw receives that
                // value as a string. When t() is 6, zzw is called twice, with "2" and then "1".
                // Any other value sends nothing. For example, t() = 6 with a view gives zzw(f,
                // "2", true) followed by zzw(f, "1", true).
                if (notifier.nativeAd.h() != null) {
                    if (notifier.nativeAd.t() != 2 && notifier.nativeAd.t() != 1) {
                        if (notifier.nativeAd.t() == 6) {
                            notifier.listener.zzw(notifier.adConfig.f, "2", z);
                            notifier.listener.zzw(notifier.adConfig.f, "1", z);
                            return;
                        }
                        return;
                    }
                    notifier.listener.zzw(notifier.adConfig.f, String.valueOf(notifier.nativeAd.t()), z);
                    return;
                }
                return;
            case 18:
                MessageForwarder forwarder = (MessageForwarder) this.subject;
                forwarder.target.zza((String) this.payload);
                return;
            case 19:
                AdapterInitializer pendingInitializer = (AdapterInitializer) this.subject;
                com.google.android.gms.internal.ads.pf pendingFuture = (com.google.android.gms.internal.ads.pf) this.payload;
                // The pending pf is wrapped with the initializer in a DelegatingTask and run on
                // the initializer's callback executor rather than handled here.
                pendingInitializer.callbackExecutor.execute(new DelegatingTask(pendingInitializer, pendingFuture));
                return;
            case 20:
                InitializerCallback initCallback = (InitializerCallback) this.subject;
                String response = (String) this.payload;
                // target must be an AdapterInitializer, and response is a JSON text of initializer
                // settings.
                AdapterInitializer initializer = (AdapterInitializer) initCallback.target;
                try {
                    ArrayList list = new ArrayList<>();
                    // The response must parse as an object containing initializer_settings.config;
                    // otherwise the outer catch logs it before any adapter is touched, because
                    // calls inside the loop either use opt methods or sit in inner tries. For
                    // example, {"initializer_settings":{"config":{"A":{}}}} starts one adapter
                    // named A.
                    JSONObject config = new JSONObject(response).getJSONObject("initializer_settings").getJSONObject("config");
                    Iterator<String> keys = config.keys();
                    while (keys.hasNext()) {
                        String adapterName = keys.next();
                        // Each adapter gets its own lock, shared by its timeout listener and its
                        // status callback, plus a pf handed to both; gq.l wraps the pf in a future
                        // that times out after the configured number of seconds.
                        Object lock = new Object();
                        com.google.android.gms.internal.ads.pf initFuture = new com.google.android.gms.internal.ads.pf<>();
                        ConfigFlag<Long> timeoutFlag = ConfigFlags.adapterInitTimeoutSeconds;
                        CallbackFuture timedFuture = com.google.android.gms.internal.ads.gq.l(initFuture,
                                ConfigRegistry.instance.store.a(timeoutFlag).longValue(), TimeUnit.SECONDS, initializer.scheduler);
                        // Before the adapter is created, its name is registered with initTracker
                        // and the status listeners receive StatusTask(name, 2); the start time
                        // read next is given to both callbacks.
                        initializer.initTracker.a(adapterName);
                        initializer.statusListeners.y0(new StatusTask(adapterName, 2));
                        long startTime = zzs.zzj().a();
                        InitTimeoutListener timeoutListener = new InitTimeoutListener(initializer, lock, initFuture, adapterName, startTime);
                        // The timeout listener runs on callbackExecutor when the timed future
                        // settles; the timed future, not the raw pf, is the one added to the
                        // completion list.
                        timedFuture.zze(timeoutListener, initializer.callbackExecutor);
                        list.add(timedFuture);
                        InitStatusCallback statusCallback = new InitStatusCallback(initializer, lock, adapterName, startTime, initFuture);
                        JSONObject adapterConfig = config.optJSONObject(adapterName);
                        ArrayList formats = new ArrayList<>();
                        if (adapterConfig != null) {
                            try {
                                // A config without a data array throws here and leaves formats
                                // empty. Each entry becomes a zzbrk of its format ("" if missing)
                                // and a Bundle of its data values as strings. For example,
                                // {"format":"banner","data":{"k":1}} gives zzbrk("banner",
                                // {k="1"}).
                                JSONArray data = adapterConfig.getJSONArray("data");
                                for (int j = 0; j < data.length(); j++) {
                                    JSONObject entry = data.getJSONObject(j);
                                    String formatName = entry.optString("format", "");
                                    JSONObject values = entry.optJSONObject("data");
                                    Bundle bundle = new Bundle();
                                    if (values != null) {
                                        Iterator<String> valueKeys = values.keys();
                                        while (valueKeys.hasNext()) {
                                            String key = valueKeys.next();
                                            bundle.putString(key, values.optString(key, ""));
                                        }
                                    }
                                    formats.add(new zzbrk(formatName, bundle));
                                }
                            } catch (JSONException ignored) {
                                // a malformed entry ends parsing; the formats read so far are kept
                            }
                        }
                        // An initial status of false, an empty string and 0 is recorded before the
                        // adapter is created.
                        initializer.recordStatus(adapterName, false, "", 0);
                        try {
                            // The factory receives an empty JSONObject, not the adapter's config;
                            // the parsed formats travel separately in AdapterInitTask, which runs
                            // on adapterExecutor. If the factory throws zzezv, the failure goes
                            // through the same status callback, and a RemoteException from that
                            // callback is only logged.
                            com.google.android.gms.internal.ads.vl adapterInstance = initializer.adapterFactory.a(adapterName, new JSONObject());
                            initializer.adapterExecutor.execute(new AdapterInitTask(initializer, adapterInstance, statusCallback, formats, adapterName));
                        } catch (zzezv adapterError) {
                            try {
                                statusCallback.onInitializationFailed("Failed to create Adapter.");
                            } catch (RemoteException remoteError) {
                                AdLog.zzg("", remoteError);
                            }
                        }
                    }
                    ReadOnlyListIterator<Object> emptyIterator = com.google.android.gms.internal.ads.jo.b;
                    // The timed futures, one per config key, are joined in a jo and given to aq
                    // together with InitCompletionCallback and callbackExecutor; an empty config
                    // still reaches this step, with an empty list.
                    com.google.android.gms.internal.ads.jo futures = com.google.android.gms.internal.ads.jo.O(list);
                    InitCompletionCallback completion = new InitCompletionCallback(initializer);
                    Executor executor = initializer.callbackExecutor;
                    new com.google.android.gms.internal.ads.aq<>(futures, false, executor, completion);
                } catch (JSONException e) {
                    zze.zzb("Malformed CLD response", e);
                }
                return;
            case 21:
                // Kinds 21 to 23 deliver the same zzbcr through q0 but reach the listener through
                // different paths: d.d.d of a qk here, d.d of a wk, and e of a kl. If d has
                // another type, the cast throws ClassCastException.
                com.google.android.gms.internal.ads.r1_2 r1Var3 = (com.google.android.gms.internal.ads.r1_2) this.subject;
                ((AdLoadListener) ((com.google.android.gms.internal.ads.qk) r1Var3.d).d.d).q0((zzbcr) this.payload);
                return;
            case 22:
                com.google.android.gms.internal.ads.r1_2 r1Var4 = (com.google.android.gms.internal.ads.r1_2) this.subject;
                ((com.google.android.gms.internal.ads.wk) r1Var4.d).d.q0((zzbcr) this.payload);
                return;
            case 23:
                com.google.android.gms.internal.ads.r1_2 r1Var5 = (com.google.android.gms.internal.ads.r1_2) this.subject;
                ((com.google.android.gms.internal.ads.kl) r1Var5.d).e.q0((zzbcr) this.payload);
                return;
            case 24:
                AdEventRelay relay = (AdEventRelay) this.subject;
                relay.delegate.c.W((com.google.android.gms.internal.ads.hm) this.payload);
                return;
            case 25:
                ((WebView) this.subject).loadUrl((String) this.payload);
                return;
            case 26:
                ((WebView) this.subject).destroy();
                return;
            case 27:
                Future future = (Future) this.subject;
                // A future that implements FastFailureAccess can report a stored failure directly;
                // a null result means no such failure is stored, so the general path below is
                // taken.
                if (future instanceof FastFailureAccess) {
                    Throwable failure = ((FastFailureAccess) future).tryGetFailure();
                    if (failure != null) {
                        ((FutureResultCallback) this.payload).zza(failure);
                        return;
                    }
                }
                Object obj;
                try {
                    // gq.r extracts the value. An ExecutionException is unwrapped to its cause,
                    // while an Error or RuntimeException raised during retrieval is passed on as
                    // it is.
                    obj = com.google.android.gms.internal.ads.gq.r((Future) this.subject);
                } catch (ExecutionException e3) {
                    ((FutureResultCallback) this.payload).zza(e3.getCause());
                    return;
                } catch (Error | RuntimeException e4) {
                    ((FutureResultCallback) this.payload).zza(e4);
                    return;
                }
                ((FutureResultCallback) this.payload).zzb(obj);
                return;
            case 28:
                try {
                    ((com.google.android.gms.internal.ads.nx) this.payload).b.put((com.google.android.gms.internal.ads.qx) this.subject);
                    return;
                } catch (InterruptedException unused2) {
                    Thread.currentThread().interrupt();
                    return;
                }
            default:
                com.google.android.gms.internal.ads.f00 f00Var = (com.google.android.gms.internal.ads.f00) this.payload;
                try {
                    // A zzpr from c00.I is logged and then rethrown wrapped in RuntimeException,
                    // since run() cannot declare checked exceptions.
                    com.google.android.gms.internal.ads.c00.I(f00Var);
                    return;
                } catch (zzpr e5) {
                    com.google.android.gms.internal.ads.l0_2.d("ExoPlayerImplInternal",
                            "Unexpected error delivering message on external thread.", e5);
                    throw new RuntimeException(e5);
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 27 gets a custom string; every other kind uses Object.toString().
        switch (this.kind) {
            case 27:
                Class<?> cls = getClass();
                FutureResultCallback callback = (FutureResultCallback) this.payload;
                com.google.android.gms.internal.ads.zm zmVar = new com.google.android.gms.internal.ads.zm();
                zmVar.a = callback;
                StringBuilder sb = new StringBuilder(32);
                sb.append(cls.getSimpleName());
                sb.append('{');
                String str = "";
                // Walks the zm chain starting from the entry that holds the callback, separating
                // values with ", "; a null value prints as null. An array value is printed through
                // deepToString of a one-element wrapper with the outer brackets cut off, so
                // String[]{"a","b"} gives "[[a, b]]", trimmed to "[a, b]".
                while (zmVar != null) {
                    Object obj2 = zmVar.a;
                    sb.append(str);
                    if (obj2 == null || !obj2.getClass().isArray()) {
                        sb.append(obj2);
                    } else {
                        String deepToString = Arrays.deepToString(new Object[]{obj2});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    }
                    zmVar = zmVar.b;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
