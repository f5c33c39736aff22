/*
 * Handles a tutorial card move for an opponent. At the start of the animation, the discard view
 * shows prevCard, or is hidden when prevCard is empty, and the last discard-pile entry is dropped.
 * At the end, the flying card is hidden, player 1 or 2 is regrouped, their group markers are
 * hidden and the hand is checked. A result of 0 or 1 records the winner and announces BIGGIN or
 * GIN; any other result advances the turn. The hand display is updated last in every case.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class HowToPlayMoveEndListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;
    final int index;
    /**
     * Card to show on the discard view once the moving card leaves it; an empty string means the
     * view is hidden instead.
     */
    final String prevCard;

    HowToPlayMoveEndListener(HowToPlay howToPlay, String prevCard, int index) {
        this.howToPlay = howToPlay;
        this.prevCard = prevCard;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.howToPlay.flyingCardView.setVisibility(View.GONE);

        if (this.index == 1) {
            this.howToPlay.playerOneGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.playerOneGroups, this.howToPlay.playerOneCardViews, 1);
            HowToPlay.setCardGroupVisible(this.howToPlay, this.index, false);
            int result = HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.playerOneCardViews, this.index);

            if (result == 0) {
                this.howToPlay.winnerIndex = 1;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "BIGGIN");
            } else if (result == 1) {
                this.howToPlay.winnerIndex = 1;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "GIN");
            } else {
                HowToPlay.advanceTurn(this.howToPlay, this.index);
            }
        } else if (this.index == 2) {
            this.howToPlay.playerTwoGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.playerTwoGroups, this.howToPlay.playerTwoCardViews, 2);
            HowToPlay.setCardGroupVisible(this.howToPlay, this.index, false);
            int result = HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.playerTwoCardViews, this.index);

            if (result == 0) {
                this.howToPlay.winnerIndex = 2;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "BIGGIN");
            } else if (result == 1) {
                this.howToPlay.winnerIndex = 2;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "GIN");
            } else {
                HowToPlay.advanceTurn(this.howToPlay, this.index);
            }
        }

        // Runs after every branch, a win included. In HowToPlayCardAnimationListener2, by
        // contrast, only a hand without a win is updated, and before advanceTurn.
        this.howToPlay.updatePlayerHand(this.index);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.prevCard.equals("")) {
            this.howToPlay.discardView.setVisibility(View.INVISIBLE);
        } else {
            this.howToPlay.discardView.setImageResource(HowToPlay.getCardImageResource(this.howToPlay, this.prevCard));
        }

        // ArrayList.remove(size - 1) throws on an empty list, so this move must only start while
        // the discard pile holds a card.
        this.howToPlay.discardPile.remove(this.howToPlay.discardPile.size() - 1);
    }
}
