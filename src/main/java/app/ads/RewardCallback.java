/*
 * Hooks the rewarded-video listener calls on load, reward and close.
 */
package app.ads;

public interface RewardCallback {
   void onRewardGranted();
   void onAdLoaded();
   void dismiss();
}
