/*
 * Relays rewarded-video events to the RewardedVideoManager that owns it, reading and writing that
 * manager's rewardEarned flag and callback. A finished load notifies the callback and shows the ad
 * immediately. onRewarded only records the reward, and the close event turns that record into a
 * single onRewardGranted before dismiss. Opening and load failure both call
 * PreferenceManager.dismissLoader() and, if DashBoard.handler exists, post it a message.
 */
package app.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.drarirel.ginrummy.activity.DashBoard;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

class RewardedAdListener implements RewardedVideoAdListener {
    final RewardedVideoManager owner;

    RewardedAdListener(RewardedVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoAdClosed");
        // The flag is cleared before granting, so a later close without a fresh onRewarded grants
        // nothing; dismiss runs on every close, rewarded or not.
        if(owner.rewardEarned){
            owner.rewardEarned=false;
            owner.callback.onRewardGranted();
        }
        owner.callback.dismiss();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoAdOpened");
        PreferenceManager.dismissLoader();
        if(DashBoard.handler!=null){
            DashBoard.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoStarted");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.log(RewardedVideoManager.getTag() + "onRewarded");
        owner.rewardEarned=true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoAdLoaded");

        owner.callback.onAdLoaded();

        // Showing straight from the load event means a load request doubles as a show request.
        owner.showRewardedAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.log(RewardedVideoManager.getTag() + "onRewardedVideoAdFailedToLoad " + errorCode);
        PreferenceManager.dismissLoader();
        if(DashBoard.handler!=null){
            DashBoard.handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
