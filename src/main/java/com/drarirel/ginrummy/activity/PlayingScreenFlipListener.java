/*
 * Runs when a card flip ends. It swaps oldCard for newCard, which shows the named card's face, and
 * then either passes the turn or flips the next pending card. Finally it releases pendingCard.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class PlayingScreenFlipListener implements Animation.AnimationListener {
    final PlayingScreen playingScreen;
    final String cardName;

    PlayingScreenFlipListener(PlayingScreen screen, String cardName) {
        this.playingScreen = screen;
        this.cardName = cardName;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.playingScreen.soundManager.playCardPick();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.playingScreen.oldCard.setVisibility(View.GONE);
        this.playingScreen.newCard.setVisibility(View.VISIBLE);
        this.playingScreen.newCard.setImageResource(this.playingScreen.getCardResource(this.cardName));
        // A finished round or an empty pendingCards queue ends the sequence with advanceTurn;
        // otherwise showNextCard keeps it going.
        if (this.playingScreen.finished || this.playingScreen.pendingCards.size() == 0) {
            this.playingScreen.advanceTurn();
        } else {
            this.playingScreen.showNextCard();
        }
        // pendingCard is released after the branch on both paths.
        this.playingScreen.releaseCard(this.playingScreen.pendingCard);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
