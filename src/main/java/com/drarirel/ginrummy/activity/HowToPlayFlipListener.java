/*
 * Runs when a tutorial card flip ends. It shows the card face on the target view, hides the flip
 * view and regroups the user's cards. Then it checks the hand and may show a gin choice. It leaves
 * the tutorial ready for a discard, and at step 9 it also moves the instruction text forward.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarirel.ginrummy.util.Logger;

class HowToPlayFlipListener implements Animation.AnimationListener {
    final int finalSelectedIndex;
    final String name;
    final HowToPlay howToPlay;
    final ImageView view;

    HowToPlayFlipListener(HowToPlay play, ImageView imageView, String cardName, int seat) {
        this.howToPlay = play;
        this.view = imageView;
        this.name = cardName;
        this.finalSelectedIndex = seat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
        this.view.setImageResource(HowToPlay.getCardImageResource(this.howToPlay, this.name));
        this.howToPlay.flipCardView.setVisibility(View.GONE);
        // With sortGin set, every group is recomputed from the card views starting at 0. Otherwise
        // the last card view is marked ungrouped with -1, and only the new card's name is applied
        // to the existing groups.
        if (this.howToPlay.sortGin) {
            this.howToPlay.userGroups = HowToPlay.resolveGroup(this.howToPlay, this.howToPlay.userGroups, this.howToPlay.userCardViews, 0);
        } else {
            this.howToPlay.userCardViews[this.howToPlay.userCardViews.length - 1].setGrpInd(-1);
            HowToPlay.applyCardGroup(this.howToPlay, this.howToPlay.userGroups, this.name);
        }
        // Setting highlightIndex to -1 before updateHighlight clears any card highlight.
        this.howToPlay.highlightIndex = -1;
        this.howToPlay.updateHighlight();
        HowToPlay.setCardGroupVisible(this.howToPlay, this.finalSelectedIndex, true);
        // Result 0 shows bigGinButton and result 1 shows ginButton, and both set winnerIndex to 0;
        // any other result shows neither.
        switch (HowToPlay.checkGroupResult(this.howToPlay, this.howToPlay.userCardViews, this.finalSelectedIndex)) {
            case 0:
                this.howToPlay.winnerIndex = 0;
                HowToPlay.showChoiceView(this.howToPlay, this.howToPlay.bigGinButton);
                break;
            case 1:
                this.howToPlay.winnerIndex = 0;
                HowToPlay.showChoiceView(this.howToPlay, this.howToPlay.ginButton);
                break;
        }
        // Discarding becomes allowed only here, after the card has landed and grouping is done.
        this.howToPlay.canDiscard = true;
        this.howToPlay.fadeIn.start();
        this.howToPlay.pointerView.setVisibility(View.VISIBLE);
        Logger.log(this.howToPlay.logTag + " howtoplay steps " + this.howToPlay.stepIndex);
        // Only at step 9 does the flip move the tutorial on: the step becomes 10, and its
        // instruction is shown and anchored to ginButton as a tooltip.
        if (this.howToPlay.stepIndex == 9) {
            this.howToPlay.stepIndex++;
            this.howToPlay.instructionText.setText(this.howToPlay.instructions.get(this.howToPlay.stepIndex));
            HowToPlay.showTooltip(this.howToPlay, this.howToPlay.ginButton, this.howToPlay.instructionText.getText().toString());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
