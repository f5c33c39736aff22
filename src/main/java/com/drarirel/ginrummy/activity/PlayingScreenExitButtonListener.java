/*
 * Exit button handler that plays the click sound, then asks InterstitialAdManager to show an
 * interstitial; the screen is left only in the PlayingScreenExitDialogListener close callback.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import app.ads.InterstitialAdManager;

class PlayingScreenExitButtonListener implements View.OnClickListener {
    final PlayingScreen screen;

    PlayingScreenExitButtonListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.soundManager.playClick();
        InterstitialAdManager.showInterstitial(true, new PlayingScreenExitDialogListener(this));
    }
}
