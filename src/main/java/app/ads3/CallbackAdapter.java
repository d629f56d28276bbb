/*
 * Acts as one listener object for several callbacks, each of which works on the object passed to
 * the constructor: a Format, MainActivity, NativeBannerPool or Exception. Every callback casts
 * target to the one type it needs, so an instance can only run the callback that matches its
 * constructor; the others throw ClassCastException.
 */
package app.ads3;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdListener2;
import model.AdType;
import app.ads.nativepool.AdStateListener;
import app.ads.nativepool.NativeBannerPool;
import app.coroutines.Selector;
import app.util.Checks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import com.calteto.kechuyencotich.ui.MainActivity;
import com.calteto.kechuyencotich.ui.MusicPlayerActivity;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class CallbackAdapter implements Selector.Callback, AdListener2, NativeAd.OnNativeAdLoadedListener {
	// The object the callbacks act on; its type depends on the constructor used.
	public final Object target;

	public CallbackAdapter(Format format) {
		this.target = format;
	}

	public CallbackAdapter(MainActivity activity) {
		this.target = activity;
	}

	public CallbackAdapter(NativeBannerPool pool) {
		this.target = pool;
	}

	public CallbackAdapter(Exception exception) {
		this.target = exception;
	}

	public int supportLevel(Object decoderInfo) {
		Format format = (Format) target;
		// decoderInfo must be an ExoPlayer MediaCodecInfo, or the cast throws.
		com.google.android.exoplayer2.mediacodec.MediaCodecInfo mediaCodecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) decoderInfo;
		try {
			// Returns 1 when the format is supported, 0 when it is not, and -1 when the query throws.
			return mediaCodecInfo.isFormatSupported(format) ? 1 : 0;
		} catch (MediaCodecUtil.DecoderQueryException e) {
			return -1;
		}
	}

	@Override
	public void onResult(boolean result) {
		// result is ignored: either value opens MusicPlayerActivity through startActivityLogged.
		MainActivity activity = (MainActivity) target;
		startActivityLogged(activity, new Intent(activity, MusicPlayerActivity.class));
	}

	@Override
	public void dispatchError(Object callCallback) {
		// The stored exception goes to callCallback, which must be a LoadCallback.
		Exception exception = (Exception) target;
		((LoadCallback) callCallback).onError(exception);
	}

	@Override
	public void onNativeAdLoaded(NativeAd nativeAd) {
		NativeBannerPool pool = (NativeBannerPool) target;
		Checks.checkParameter(pool, "this$0");
		// Adds the ad to the pool's list, clears the loading flag, tells any listener and only
		// then resets failCount to 0, so the listener still sees the failCount from before this
		// load.
		List<NativeAd> ads = pool.ads;
		Checks.checkValue(nativeAd, "nativeAd");
		ads.add(nativeAd);
		pool.loading = false;
		AdStateListener adStateListener = pool.listener;
		if (adStateListener != null) {
			adStateListener.onAdLoaded(AdType.TYPE_GG);
		}
		pool.failCount = 0;
	}

	public static void startActivityLogged(Activity activity, Intent intent) {
		// The message is logged even when intent is null, and a null intent then starts nothing.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
