/*
 * Plays a click and shows an interstitial ad. When the ad closes, the AdCloseListener reaches the
 * dashboard through this listener's board field.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import app.ads.InterstitialAdManager;

class RefreshClickListener implements View.OnClickListener {
    final DashBoard board;

    RefreshClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        InterstitialAdManager.showInterstitial(true, new AdCloseListener(this));
    }
}
