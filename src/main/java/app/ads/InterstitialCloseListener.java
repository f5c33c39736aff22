package app.ads;

import com.google.android.gms.ads.AdListener;
import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Listener attached to the interstitial after it is shown; runs the caller's close callback once
 * the ad goes away, optionally reloading first.
 */
final class InterstitialCloseListener extends AdListener {
    final boolean reloadOnClose;
    final CloseCallback closeCallback;

    InterstitialCloseListener(boolean reloadOnClose, CloseCallback closeCallback) {
        this.reloadOnClose = reloadOnClose;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Cleared on close and set in onAdOpened(), so the flag is true only while the interstitial
        // is up.
        ScreenScaler.interstitialShowing=false;
        if(!reloadOnClose){
             closeCallback.onClose();
        }else {
             // Reload starts before the callback so the next ad can load while the game resumes.
             InterstitialAdManager.reload();
             closeCallback.onClose();
        }
    }

    @Override
    public void onAdOpened() {
        ScreenScaler.interstitialShowing=true;
        super.onAdOpened();
    }

}
