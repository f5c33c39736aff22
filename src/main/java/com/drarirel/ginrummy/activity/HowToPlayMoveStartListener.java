/*
 * Completes the user's pick of a card in the tutorial. When the animation starts, the discard view
 * shows prevCard (or hides when it is empty) and the top discard-pile entry is removed. When it
 * ends, the flying card is hidden, the picked card appears in its target view, the hand is grouped
 * and the highlight is cleared. A check result of 0 or 1 records the user (index 0) as winner and
 * offers Big Gin or Gin. Discarding is then enabled, and the pointer is stopped and hidden.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HowToPlayMoveStartListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;
    final ImageView cardView;
    final String cardName;
    final int index;
    final String prevCard;

    HowToPlayMoveStartListener(HowToPlay howToPlay, String prevCard, ImageView cardView, String cardName, int index) {
        this.howToPlay = howToPlay;
        this.prevCard = prevCard;
        this.cardView = cardView;
        this.cardName = cardName;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.howToPlay.flyingCardView.setVisibility(View.GONE);
        this.cardView.setVisibility(View.VISIBLE);
        this.cardView.setImageResource(HowToPlay.getCardImageResource(this.howToPlay, this.cardName));

        // With sort gin on the whole hand is regrouped. Otherwise the new last card is first marked
        // ungrouped (-1) and only this card is placed.
        if (this.howToPlay.sortGin) {
            this.howToPlay.userGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.userGroups, this.howToPlay.userCardViews, 0);
        } else {
            this.howToPlay.userCardViews[this.howToPlay.userCardViews.length - 1].setGrpInd(-1);
            HowToPlay.applyCardGroup(this.howToPlay, this.howToPlay.userGroups, this.cardName);
        }

        HowToPlay.setCardGroupVisible(this.howToPlay, this.index, true);
        this.howToPlay.highlightIndex = -1;
        this.howToPlay.updateHighlight();

        // Unlike the opponent listeners, results other than 0 and 1 do nothing here: the turn
        // stays with the user, and canDiscard is set just below.
        int result = HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.userCardViews, this.index);
        if (result == 0) {
            this.howToPlay.winnerIndex = 0;
            HowToPlay.showChoiceView(this.howToPlay, this.howToPlay.bigGinButton);
        } else if (result == 1) {
            this.howToPlay.winnerIndex = 0;
            HowToPlay.showChoiceView(this.howToPlay, this.howToPlay.ginButton);
        }

        this.howToPlay.canDiscard = true;
        this.howToPlay.pointerAnimation.stop();
        this.howToPlay.pointerView.setVisibility(View.INVISIBLE);
        // The tooltip is anchored on the second user card view and repeats whatever instruction
        // text is currently shown.
        HowToPlay.showTooltip(this.howToPlay, this.howToPlay.userCardViews[1], this.howToPlay.instructionText.getText().toString());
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
        // Removes the last element, so the discard pile must not be empty when this move starts.
        this.howToPlay.discardPile.remove(this.howToPlay.discardPile.size() - 1);
    }
}
