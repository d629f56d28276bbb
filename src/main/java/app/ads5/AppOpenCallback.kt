package app.ads5

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ixbezo.cucumbering.util.smartads.AppOpenManager

class AppOpenCallback(val manager: AppOpenManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        
        // Quảng cáo đã đóng, giải phóng bộ nhớ và gọi callback
        manager.appOpenAd = null
        manager.isShowingAd = false
        // The listener fires before the preload starts and is cleared only afterwards, so a set
        // listener runs once per dismissal.
        manager.completeListener?.onComplete()
        
        // Tải trước quảng cáo mới để sử dụng lần tiếp theo
        manager.loadAd()
        manager.completeListener = null
    }
    
    // An ad that cannot show is dropped like a dismissed one, so the waiting flow goes on and a
    // fresh ad loads.
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        onAdDismissedFullScreenContent()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        manager.isShowingAd = true
    }
}
