/*
 * Runs each card's deal animation in PlayingScreen. When a card starts, it plays the deal sound,
 * lowers and shows deckCount, and posts PlayingScreenDealTask halfway through dealDuration to
 * start the next card. When a card ends, it turns up the next face-down card in playerTwoCardViews
 * and calls onDealFinished once secondOpponentDealtCount passes dealLimit.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

class PlayingScreenDealAnimationListener implements Animation.AnimationListener {
    final PlayingScreen screen;

    PlayingScreenDealAnimationListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.screen.soundManager.playDeal();
        // With deckCount 31, the label shows 30 as soon as this card starts.
        this.screen.deckCount--;
        this.screen.deckCountText.setText(this.screen.deckCount + "");
        Handler handler = PlayingScreen.handler;
        if (handler != null) {
            // Posting at half of dealDuration overlaps the cards: with 400 ms the next deal starts
            // 200 ms in. Nothing is posted when the static handler is null.
            handler.postDelayed(new PlayingScreenDealTask(this), this.screen.dealDuration / 2L);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // secondOpponentDealtCount must stay within playerTwoCardViews; dealing is finished once it
        // passes dealLimit.
        this.screen.playerTwoCardViews[this.screen.secondOpponentDealtCount].setVisibility(View.VISIBLE);
        this.screen.playerTwoCardViews[this.screen.secondOpponentDealtCount].setImageResource(R.drawable.back_card);
        this.screen.secondOpponentDealtCount++;
        // Example: with dealLimit 9, onDealFinished runs when the count goes from 9 to 10.
        if (this.screen.secondOpponentDealtCount > this.screen.dealLimit) {
            this.screen.onDealFinished();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
