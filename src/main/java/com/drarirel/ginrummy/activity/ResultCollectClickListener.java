/*
 * Plays the click sound on the result screen's Collect button and shows an interstitial, passing a
 * ResultCloseListener whose onClose closes the tie dialog and the screen.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import app.ads.InterstitialAdManager;

    class ResultCollectClickListener implements View.OnClickListener {
        final ResultScreen screen;

        ResultCollectClickListener(ResultScreen resultScreen) {
            this.screen = resultScreen;
        }

        public void onClick(View view) {
            this.screen.soundManager.playClick();
            // The callback holds this listener to reach the result screen.
            InterstitialAdManager.showInterstitial(true, new ResultCloseListener(this));
        }
    }
