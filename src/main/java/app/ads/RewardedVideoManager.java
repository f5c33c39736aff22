/*
 * Owns the rewarded-video ad. The constructor initializes Mobile Ads, fetches the ad instance and
 * registers a RewardedAdListener bound to this manager; that listener later shows the ad on load
 * and reports through callback. rewardEarned is state the listener sets on reward and clears on
 * close.
 */
package app.ads;

import android.content.Context;

import com.atdapps.rummyginextra.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.drarirel.ginrummy.util.PreferenceManager;

public class RewardedVideoManager {
    private static String TAG = "VIDEO";
    Context context;
    RewardedVideoAd rewardedAd;
    RewardedVideoAdListener listener;
    public boolean rewardEarned = false;
    RewardCallback callback;

    public RewardedVideoManager(Context mContext, RewardCallback callback) {
        this.listener = new RewardedAdListener(this);
        this.context=mContext;
        this.callback = callback;
        MobileAds.initialize(context,context.getString(R.string.reward_id));
        rewardedAd=MobileAds.getRewardedVideoAdInstance(mContext);
        rewardedAd.setRewardedVideoAdListener(listener);

    }

    public void loadRewardedAd(){
        // Without a network connection nothing is requested, so no listener event and no callback
        // follows.
        if(PreferenceManager.isNetworkConnected(context)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(context.getString(R.string.reward_id), adRequest);
        }
    }

    public void showRewardedAd(){
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    static String getTag(){
        return TAG;
    }

}
