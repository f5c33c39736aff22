/*
 * A scripted tutorial step run when a choice is clicked. It moves the highlight to index 6, sets
 * the current card to the fixed name "f-13", counts a move and starts the pointer animation. It
 * then shows that card on the selected-card view and the parent's card name as a tooltip over the
 * discard view. Finally it disables the seventh user card view, the same index 6 that is
 * highlighted.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class HowToPlayChoiceClickListener implements View.OnClickListener {
    final String cardName;
    final TooltipClickListener parent;

    HowToPlayChoiceClickListener(TooltipClickListener parent, String cardName) {
        this.parent = parent;
        this.cardName = cardName;
    }

    @Override
    public void onClick(View v) {
        this.parent.play.highlightIndex = 6;
        this.parent.play.updateHighlight();
        this.parent.play.currentCard = "f-13";
        this.parent.play.moveCount++;
        this.parent.play.pointerAnimation.start();

        this.parent.play.setCardImage(this.parent.play.selectedCardView, this.parent.play.currentCard);
        HowToPlay.showTooltip(this.parent.play, this.parent.play.discardView, this.cardName);
        this.parent.play.selectedCardView.setVisibility(View.VISIBLE);
        this.parent.play.userCardViews[6].setEnabled(false);
    }
}
