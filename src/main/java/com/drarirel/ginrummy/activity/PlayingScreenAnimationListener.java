package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarirel.ginrummy.util.Logger;

/**
 * Runs when a card's flight to the open pile finishes. It shows the card on the pile and then
 * decides whether the round ends or the turn passes.
 */
class PlayingScreenAnimationListener implements Animation.AnimationListener {
    final PlayingScreen playingScreen;
    /**
     * Seat that discarded; with cycling on, the turn passes to the following seat, wrapping at
     * cycleLength.
     */
    final int seat;
    final ImageView view;
    final String cardName;

    PlayingScreenAnimationListener(PlayingScreen screen, ImageView imageView, String cardName, int seat) {
        this.playingScreen = screen;
        this.view = imageView;
        this.cardName = cardName;
        this.seat = seat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The sound starts with the motion, not when it lands.
        this.playingScreen.soundManager.playCardPick();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.log(this.playingScreen.logTag + " animation end ");

        // Swap the moving copy for the real open-pile view so the card is never shown twice.
        this.view.setVisibility(View.INVISIBLE);
        this.playingScreen.openDeckView.setVisibility(View.VISIBLE);
        // The pile shows the card named here, not whatever the moving view displayed.
        this.playingScreen.openDeckView.setImageResource(PlayingScreen.getCardResource(this.playingScreen, this.cardName));

        // Stop any turn indicator animation before the next turn starts its own.
        if (this.playingScreen.playerTurnView.getAnimation() != null) {
            this.playingScreen.playerTurnView.clearAnimation();
        }
        if (this.playingScreen.opponentTurnView.getAnimation() != null) {
            this.playingScreen.opponentTurnView.clearAnimation();
        }

        // Checked first: an exhausted deck or a finished round ends play.
        if (this.playingScreen.finished || this.playingScreen.closedDeck.size() == 0) {
            this.playingScreen.endRound();
        } else if (!this.playingScreen.cycleEnabled) {
            this.playingScreen.advanceTurn();
        } else {
            // Example: with cycleLength 3, seat 2 passes to seat 0.
            this.playingScreen.advanceTurnTo((this.seat + 1) % this.playingScreen.cycleLength);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
