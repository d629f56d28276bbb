/*
 * Packs many unrelated ad-SDK actions into one Runnable. Each constructor stores its argument as
 * payload and stamps a kind code fixed by the argument's static type, so callers pick the
 * behaviour by which overload they call. run switches on that code, casts payload back to the
 * matching type and performs one step. Many steps only post work to another executor, complete a
 * future, clear a flag or notify a listener, so their order relative to other work depends on
 * where this task is posted. Instances share no state with each other, and both fields are final.
 */
package ads.dispatch;

import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.oa;
import com.google.android.gms.internal.ads.qk;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.rf;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.zzbra;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import support.ParamsToken;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run. Each constructor writes a different constant, and 0 to 27 all
     * have their own case, so only 28 reaches default.
     */
    public final int kind;
    /**
     * Holds whatever the constructor received. run relies on kind alone to know its real type, so
     * a kind that does not match its payload would end in a ClassCastException.
     */
    public final Object payload;

    public ActionTask(s_2 source) {
        this.kind = 0;
        this.payload = source;
    }

    public ActionTask(d0_2 pending) {
        this.kind = 1;
        this.payload = pending;
    }

    public ActionTask(d0_2 pending, ParamsToken token) {
        this.kind = 17;
        this.payload = pending;
    }

    public ActionTask(r1_2 holder) {
        this.kind = 24;
        this.payload = holder;
    }

    public ActionTask(g7_2 notifier) {
        this.kind = 3;
        this.payload = notifier;
    }

    public ActionTask(ja connection) {
        this.kind = 4;
        this.payload = connection;
    }

    public ActionTask(rf spinner) {
        this.kind = 8;
        this.payload = spinner;
    }

    public ActionTask(tg task) {
        this.kind = 11;
        this.payload = task;
    }

    public ActionTask(qk request) {
        this.kind = 22;
        this.payload = request;
    }

    public ActionTask(vk controller) {
        this.kind = 23;
        this.payload = controller;
    }

    public ActionTask(ll listenerHolder) {
        this.kind = 25;
        this.payload = listenerHolder;
    }

    public ActionTask(StateReporter reporter) {
        this.kind = 2;
        this.payload = reporter;
    }

    public ActionTask(DelegateHolder holder) {
        this.kind = 12;
        this.payload = holder;
    }

    public ActionTask(CompletionHandler handler) {
        this.kind = 5;
        this.payload = handler;
    }

    public ActionTask(SpinnerHost host) {
        this.kind = 6;
        this.payload = host;
    }

    public ActionTask(DeferredUpdater updater) {
        this.kind = 7;
        this.payload = updater;
    }

    public ActionTask(TrackedItem item) {
        this.kind = 9;
        this.payload = item;
    }

    public ActionTask(PendingWork work) {
        this.kind = 13;
        this.payload = work;
    }

    public ActionTask(ReadinessTracker tracker) {
        this.kind = 14;
        this.payload = tracker;
    }

    public ActionTask(NativeAdLoadDispatcher dispatcher) {
        this.kind = 15;
        this.payload = dispatcher;
    }

    public ActionTask(AsyncLoader loader) {
        this.kind = 16;
        this.payload = loader;
    }

    public ActionTask(InitializationTracker tracker) {
        this.kind = 18;
        this.payload = tracker;
    }

    public ActionTask(AdInspectorSession session) {
        this.kind = 19;
        this.payload = session;
    }

    public ActionTask(ScheduledRefresh refresh) {
        this.kind = 20;
        this.payload = refresh;
    }

    public ActionTask(DelayedAction action) {
        this.kind = 21;
        this.payload = action;
    }

    public ActionTask(AdShieldLoader loader) {
        this.kind = 26;
        this.payload = loader;
    }

    public ActionTask(FlagsInitTask task) {
        this.kind = 27;
        this.payload = task;
    }

    public ActionTask(BackgroundJob job) {
        this.kind = 28;
        this.payload = job;
    }

    /**
     * Kind 10 carries a bare string rather than an object; run sends it as the ue parameter of a
     * report.
     */
    public ActionTask(String str) {
        this.kind = 10;
        this.payload = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                s_2 source = (s_2) this.payload;
                if (source.I) {
                    return;
                }
                LoadingCallback callback = source.n;
                // Fails fast with a NullPointerException if no callback is attached, instead of
                // calling a method on null.
                Objects.requireNonNull(callback);
                callback.onContinueLoadingRequested(source);
                return;
            case 1:
                return;
            case 2:
                ((StateReporter) this.payload).reportState(3);
                return;
            case 3:
                // With no listener the event is dropped. A RemoteException from the remote side is
                // logged and swallowed, so the task does not throw.
                oa completeListener = ((g7_2) this.payload).a;
                if (completeListener != null) {
                    try {
                        completeListener.F2(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        AdLog.warnWithCause("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 4:
                ja connection = (ja) this.payload;
                if (connection.a != null) {
                    connection.a.disconnect();
                    // Flushes binder commands pending on this thread right after disconnect, so
                    // the disconnect goes out at once.
                    Binder.flushPendingCommands();
                    return;
                }
                return;
            case 5:
                ((CompletionHandler) this.payload).complete();
                return;
            case 6:
                // A null spinner means there is nothing to act on; otherwise g and then i are
                // called on the same instance, in that order.
                rf spinner = ((SpinnerHost) this.payload).spinner;
                if (spinner != null) {
                    ((sf) spinner).g();
                    ((sf) ((SpinnerHost) this.payload).spinner).i();
                    return;
                }
                return;
            case 7:
                ((DeferredUpdater) this.payload).update();
                return;
            case 8:
                sf spinnerView = (sf) ((rf) this.payload);
                // Removes the view only when h is set and the view still has a parent, so an
                // already detached view is not removed again.
                if (spinnerView.h && spinnerView.q.getParent() != null) {
                    spinnerView.b.removeView(spinnerView.q);
                }
                if (spinnerView.p != null) {
                    // The grab is timed as the difference of two a() readings. For example,
                    // readings of 1000 and 1025 give an elapsed value of 25, which the debug log
                    // prints as "25ms".
                    long start = zzs.zzj().a();
                    if (spinnerView.g.getBitmap(spinnerView.p) != null) {
                        // r is set only when a bitmap comes back; a null bitmap leaves r
                        // unchanged.
                        spinnerView.r = true;
                    }
                    long elapsed = zzs.zzj().a() - start;
                    if (zze.zzc()) {
                        StringBuilder sb = new StringBuilder(46);
                        sb.append("Spinner frame grab took ");
                        sb.append(elapsed);
                        sb.append("ms");
                        zze.zza(sb.toString());
                    }
                    // Above threshold f, clearing k and p suspends the spinner, and a later run
                    // with p null skips the grab entirely. The elapsed time is sent as
                    // spinner_jank only if a reporter exists.
                    if (elapsed > spinnerView.f) {
                        AdLog.warn("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        spinnerView.k = false;
                        spinnerView.p = null;
                        s7_2 jankReporter = spinnerView.d;
                        if (jankReporter != null) {
                            jankReporter.c("spinner_jank", Long.toString(elapsed));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                TrackedItemRegistry registry = zzs.zzy();
                TrackedItem item = (TrackedItem) this.payload;
                // Removes this item from the registry's items collection.
                registry.items.remove(item);
                return;
            case 10:
                String str = (String) this.payload;
                int i = hg.C;
                o7_2 reporter = zzs.zzg().a();
                // A string already contained in g is not reported again. Otherwise sdkVersion and
                // then the string as ue go, in insertion order, into a map that is passed through
                // a and then b.
                if (reporter.g.contains(str)) {
                    return;
                }
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("sdkVersion", reporter.f);
                params.put("ue", str);
                reporter.b(reporter.a(reporter.b, params), null);
                return;
            case 11:
                tg task = (tg) this.payload;
                // Does no work itself: it wraps the tg in a PostedTask and hands it to the
                // executor held in b.
                task.b.execute(new PostedTask(task));
                return;
            case 12:
                ((DelegateTarget) ((DelegateHolder) this.payload).delegate).handler.a();
                return;
            case 13:
                ((PendingWork) this.payload).scheduled = false;
                return;
            case 14:
                ReadinessTracker readiness = (ReadinessTracker) this.payload;
                // The isDone check and the completion happen under the tracker's lock, so racing
                // runs cannot both complete the future, and an already completed future keeps its
                // value.
                synchronized (readiness) {
                    if (!readiness.readyFuture.isDone()) {
                        readiness.readyFuture.j(Boolean.TRUE);
                    }
                }
                return;
            case 15:
                NativeAdLoadDispatcher dispatcher = (NativeAdLoadDispatcher) this.payload;
                Objects.requireNonNull(dispatcher);
                try {
                    // Routes by the template id from t(): 1, 2, 6 and 7 go to their own single
                    // listener, 3 goes to a custom listener keyed by j(), and any other id only
                    // logs an error. A missing listener means the ad is dropped silently.
                    int t = dispatcher.nativeAd.t();
                    if (t != 1) {
                        if (t != 2) {
                            if (t != 3) {
                                if (t != 6) {
                                    if (t != 7) {
                                        AdLog.error("Wrong native template id!");
                                        return;
                                    }
                                    // Template 7 is the one branch that forwards the ad without
                                    // setting attribution first.
                                    ta template7Listener = dispatcher.listeners.template7Listener;
                                    if (template7Listener != null) {
                                        template7Listener.j0(dispatcher.template7Ad.zzb());
                                        return;
                                    }
                                    return;
                                } else if (dispatcher.listeners.template6Listener != null) {
                                    dispatcher.setAttribution("Google", true);
                                    dispatcher.listeners.template6Listener.e3(dispatcher.template6Ad.zzb());
                                    return;
                                } else {
                                    return;
                                }
                            }
                            NativeAdListeners listeners = dispatcher.listeners;
                            String templateId = dispatcher.nativeAd.j();
                            // j() is looked up twice. The first lookup only guards against a
                            // missing entry, and attribution is set only when k() is non-null.
                            if ((h9) listeners.customTemplateListeners.get(templateId) == null) {
                                return;
                            }
                            if (dispatcher.nativeAd.k() != null) {
                                dispatcher.setAttribution("Google", true);
                            }
                            NativeAdListeners listeners2 = dispatcher.listeners;
                            String templateId2 = dispatcher.nativeAd.j();
                            listeners2.customTemplateListeners.get(templateId2).g3(dispatcher.template3Ad.zzb());
                            return;
                        } else if (dispatcher.listeners.template2Listener != null) {
                            dispatcher.setAttribution("Google", true);
                            dispatcher.listeners.template2Listener.B2(dispatcher.template2Ad.zzb());
                            return;
                        } else {
                            return;
                        }
                    } else if (dispatcher.listeners.template1Listener != null) {
                        dispatcher.setAttribution("Google", true);
                        dispatcher.listeners.template1Listener.w3(dispatcher.template1Ad.zzb());
                        return;
                    } else {
                        return;
                    }
                } catch (RemoteException e2) {
                    // A RemoteException from any listener call is logged, not rethrown.
                    AdLog.errorWithCause("RemoteException when notifyAdLoad is called", e2);
                }
                return;
            case 16:
                AsyncLoader loader = (AsyncLoader) this.payload;
                // Like kind 11, this only posts a DispatchedTask to the loader's executor.
                loader.executor.execute(new DispatchedTask(loader));
                return;
            case 17:
                d0_2 pending = (d0_2) this.payload;
                ((ParamsForwarder) pending.c).receiver.a((Map) pending.b);
                return;
            case 18:
                InitializationTracker initTracker = (InitializationTracker) this.payload;
                // Acts as a timeout. If initialization has not completed, the MobileAds entry is
                // recorded as not ready with the elapsed time and "Timeout.", and the init future
                // fails. The elapsed value is narrowed to int; for example, a start of 1000 and a
                // current reading of 31000 give 30000.
                synchronized (initTracker) {
                    if (!initTracker.completed) {
                        initTracker.adapterStatuses.put("com.google.android.gms.ads.MobileAds", new zzbra("com.google.android.gms.ads.MobileAds", false, (int) (zzs.zzj().a() - initTracker.startTime), "Timeout."));
                        initTracker.initFuture.zzd(new Exception());
                    }
                }
                return;
            case 19:
                AdInspectorSession session = (AdInspectorSession) this.payload;
                JsBridge bridge = session.bridge;
                ej state = session.state;
                JSONObject json;
                // The snapshot is built while holding the state lock, so all fields are read
                // together. The bridge call waits until the lock is released.
                synchronized (state) {
                    json = new JSONObject();
                    try {
                        json.put("platform", "ANDROID");
                        json.put("internalSdkVersion", state.f);
                        json.put("adapters", state.d.a());
                        // When j is below b() divided by 1000, the stored network extras are
                        // overwritten with "{}" in state itself before being written, so the reset
                        // also persists.
                        if (state.j < zzs.zzj().b() / 1000L) {
                            state.h = "{}";
                        }
                        json.put("networkExtras", state.h);
                        json.put("adSlots", state.g());
                        json.put("appInfo", state.e.a());
                        String cld = zzs.zzg().f().zzn().e;
                        // cld and the policy violation text are parsed as JSON. A malformed string
                        // throws JSONException, which skips every later field and jumps to the
                        // catch.
                        if (!TextUtils.isEmpty(cld)) {
                            json.put("cld", new JSONObject(cld));
                        }
                        // Policy violations are added only when their flag is on and the text is
                        // non-empty, and they are also written to the debug log.
                        if (FlagConfig.instance.reader.a(Flags.policyViolationsEnabled).booleanValue() && !TextUtils.isEmpty(state.i)) {
                            String valueOf = String.valueOf(state.i);
                            AdLog.debug(valueOf.length() != 0 ? "Policy violation data: ".concat(valueOf) : new String("Policy violation data: "));
                            json.put("policyViolations", new JSONObject(state.i));
                        }
                        if (FlagConfig.instance.reader.a(Flags.gestureReportingEnabled).booleanValue()) {
                            json.put("openAction", state.o);
                            json.put("gesture", state.k);
                        }
                    } catch (JSONException e4) {
                        zzs.zzg().e(e4, "Inspector.toJson");
                        AdLog.warnWithCause("Ad inspector encountered an error", e4);
                    }
                }
                bridge.setGlobal("window.inspectorInfo", json.toString());
                return;
            case 20:
                ((ScheduledRefresh) this.payload).refresh();
                return;
            case 21:
                ((DelayedAction) this.payload).execute();
                return;
            case 22:
                ((AdFailureListener) ((qk) this.payload).d.d).q0(AdErrors.create(6, null, null));
                return;
            case 23:
                ((vk) this.payload).J3(5);
                return;
            case 24:
                ((kl) ((r1_2) this.payload).d).d.O();
                return;
            case 25:
                ((ll) this.payload).d.q0(AdErrors.create(6, null, null));
                return;
            case 26:
                // Double-checked: the unlocked null test skips the lock once enabled is decided,
                // and the second test inside the lock stops two threads from both creating the
                // client.
                if (((AdShieldLoader) this.payload).enabled == null) {
                    synchronized (AdShieldLoader.ready) {
                        if (((AdShieldLoader) this.payload).enabled == null) {
                            boolean z = false;
                            try {
                                // A flag that cannot be read (IllegalStateException) counts as
                                // false.
                                z = ((Boolean) Flags.adShieldEnabled.getValue()).booleanValue();
                            } catch (IllegalStateException e5) {
                                // flag not readable; treated as disabled
                            }
                            boolean loaded = false;
                            if (z) {
                                try {
                                    // Any Throwable from the constructor leaves loaded false and
                                    // client unassigned, so enabled ends up false.
                                    AdShieldLoader.client = new AdShieldClient(((AdShieldLoader) this.payload).contextSource.a, "ADSHIELD", null);
                                    loaded = true;
                                } catch (Throwable th) {
                                    // creation failed; stays disabled
                                }
                            }
                            ((AdShieldLoader) this.payload).enabled = loaded;
                            // ready is opened only after enabled is assigned, on both the success
                            // and the failure path.
                            AdShieldLoader.ready.open();
                        }
                    }
                    return;
                }
                return;
            case 27:
                Flags.initialize(((FlagsInitTask) this.payload).context);
                return;
            default:
                ((BackgroundJob) this.payload).process();
                return;
        }
    }
}
