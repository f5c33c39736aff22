package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

import com.drarirel.ginrummy.util.Logger;

/**
 * Runs when a card's flight to the open pile finishes. It shows the card on the pile and then
 * decides whether the round ends, the auto-player moves, or the turn passes.
 */
class PlayingScreenAnimationListener implements Animation.AnimationListener {
    final String cardName;
    final int step;
    final PlayingScreen screen;

    PlayingScreenAnimationListener(PlayingScreen screen, String cardName, int step) {
        this.screen = screen;
        this.cardName = cardName;
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.log(this.screen.logTag + " animation end ");

        // Swap the moving copy for the real open-pile view so the card is never shown twice.
        this.screen.movingCardView.setVisibility(View.INVISIBLE);
        this.screen.openDeckView.setVisibility(View.VISIBLE);

        this.screen.openDeckView.setImageResource(PlayingScreen.getCardResource(this.screen, this.cardName));

        // Stop any turn indicator animation before the next turn starts its own.
        if (this.screen.playerTurnView.getAnimation() != null) {
            this.screen.playerTurnView.clearAnimation();
        }
        if (this.screen.opponentTurnView.getAnimation() != null) {
            this.screen.opponentTurnView.clearAnimation();
        }

        // Checked first: an exhausted deck or a finished round ends play even during auto-play.
        if (this.screen.roundOver || this.screen.closedDeck.size() == 0) {
            this.screen.endRound();
        } else if (this.step == 1 && this.screen.autoPlay) {
            this.screen.playAutoTurn();
        } else {
            this.screen.nextTurn();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The sound starts with the motion, not when it lands.
        this.screen.soundManager.playCardPick();
    }
}
