/*
 * Finishes an opponent's card animation in the tutorial. When it ends, the deck reappears, the
 * flipping card is reset to a card back and hidden, and that player's group markers are hidden.
 * For player 1 or 2 the hand is regrouped with resolveGroup, then checkGroupResult picks the
 * branch: 0 announces BIGGIN and 1 announces GIN, each recording that player as the winner. Any
 * other value updates the player's hand and passes the turn on.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

class HowToPlayCardAnimationListener2 implements Animation.AnimationListener {
    final HowToPlay howToPlay;
    /**
     * Player slot. Only 1 and 2 have branches, so any other value just resets the views.
     */
    final int index;

    HowToPlayCardAnimationListener2(HowToPlay howToPlay, int index) {
        this.howToPlay = howToPlay;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.howToPlay.deckView.setVisibility(View.VISIBLE);
        this.howToPlay.flipCardView.setImageResource(R.drawable.back_card);
        this.howToPlay.flipCardView.setVisibility(View.INVISIBLE);
        HowToPlay.setCardGroupVisible(this.howToPlay, this.index, false);

        if (this.index == 1) {
            // The regrouped result is stored back on the tutorial before the win check runs on the
            // same card views.
            this.howToPlay.playerOneGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.playerOneGroups, this.howToPlay.playerOneCardViews, 1);
            int result = HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.playerOneCardViews, this.index);

            if (result == 0) {
                this.howToPlay.winnerIndex = 1;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "BIGGIN");
            } else if (result == 1) {
                this.howToPlay.winnerIndex = 1;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "GIN");
            } else {
                // No win: the hand display is updated first, and only then does the turn move on
                // from this player.
                this.howToPlay.updatePlayerHand(this.index);
                HowToPlay.advanceTurn(this.howToPlay, this.index);
            }
        } else if (this.index == 2) {
            this.howToPlay.playerTwoGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.playerTwoGroups, this.howToPlay.playerTwoCardViews, 2);
            int result = HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.playerTwoCardViews, this.index);

            if (result == 0) {
                this.howToPlay.winnerIndex = 2;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "BIGGIN");
            } else if (result == 1) {
                this.howToPlay.winnerIndex = 2;
                HowToPlay.showMeldResult(this.howToPlay, this.index, "GIN");
            } else {
                this.howToPlay.updatePlayerHand(this.index);
                HowToPlay.advanceTurn(this.howToPlay, this.index);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
