// Stands in for the Google Mobile Ads SDK's RewardItem, the reward passed to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
