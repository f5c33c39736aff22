/*
 * Keeps one static interstitial ad and its context for the whole app. The constructor initializes
 * Mobile Ads, builds the ad with the full_id unit string and starts a load. It must run before
 * reload or showInterstitial trigger loadInterstitial, because that method uses both static
 * fields. showInterstitial either shows a loaded ad and attaches an InterstitialCloseListener,
 * which runs the caller's CloseCallback after the ad closes, or it runs the callback at once. With
 * isLoad set, a new ad is requested in either path.
 */
package app.ads;

import android.content.Context;

import com.atdapps.rummyginextra.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

public class InterstitialAdManager {

    public static InterstitialAd interstitial;
    static Context context;
    public InterstitialAdManager(Context mContext) {
        MobileAds.initialize(mContext,mContext.getString(R.string.full_id));
        context=mContext;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.full_id));
        loadInterstitial();
    }

    static void reload(){
        loadInterstitial();
    }

    public static void showIfLoaded(){
        if(interstitial!=null &&  interstitial.isLoaded()){
            interstitial.show();
        }
    }

    private static void loadInterstitial(){
        // No request is made while isShowAd is false, and below none is made without a network
        // connection.
        if(!PreferenceManager.isShowAd()){
            return;
        }
        Logger.log(">>>ADD " + "loadAdd");
        if(PreferenceManager.isNetworkConnected(context)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

    }

    public static void showInterstitial(boolean isLoad, CloseCallback closeCallback)
    {
        Logger.log(">>>ADD "+isLoad+" "+PreferenceManager.isShowAd());
        if (interstitial != null && interstitial.isLoaded() && !PreferenceManager.isRemoveAdPurchased()){
            Logger.log(">>>ADD "+"show ads 1");
            showIfLoaded();
            interstitial.setAdListener(new InterstitialCloseListener(isLoad, closeCallback));
        }

        else {
            Logger.log(">>>ADD "+"show ads 2");
            // The callback runs before the optional reload, so the caller continues even when no
            // ad was shown.
            closeCallback.onClose();
            if(isLoad)
                loadInterstitial();
        }

    }
}
