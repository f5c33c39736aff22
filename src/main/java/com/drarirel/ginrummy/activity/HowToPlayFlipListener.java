package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarirel.ginrummy.util.Logger;

class HowToPlayFlipListener implements Animation.AnimationListener {
    final int finalSelectedIndex;
    final String name;
    final HowToPlay howToPlay;
    final ImageView view;

    HowToPlayFlipListener(HowToPlay play, ImageView imageView, String str, int i) {
        this.howToPlay = play;
        this.view = imageView;
        this.name = str;
        this.finalSelectedIndex = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(0);
        this.view.setImageResource(HowToPlay.getCardImageResource(this.howToPlay, this.name));
        this.howToPlay.backImage.setVisibility(8);
        if (this.howToPlay.groupMode) {
            this.howToPlay.slotIndex = this.howToPlay.resolveNextAvailableSlot(this.howToPlay.slotIndex, this.howToPlay.slots, 0);
        } else {
            this.howToPlay.slots[this.howToPlay.slots.length - 1].setGrpInd(-1);
            this.howToPlay.assignCardToSlot(this.howToPlay.slotIndex, this.name);
        }
        this.howToPlay.selectedIndex = -1;
        this.howToPlay.clearSelection();
        this.howToPlay.checkCellGrouping(this.finalSelectedIndex, true);
        switch (this.howToPlay.setupDialogSteps(this.howToPlay.slots, this.finalSelectedIndex)) {
            case 0:
                this.howToPlay.stepCount = 0;
                this.howToPlay.resetInstructionText(this.howToPlay.hintSecond);
                break;
            case 1:
                this.howToPlay.stepCount = 0;
                this.howToPlay.resetInstructionText(this.howToPlay.hintFirst);
                break;
        }
        this.howToPlay.canAdvance = true;
        this.howToPlay.fadeIn.start();
        this.howToPlay.hintView.setVisibility(0);
        Logger.log(this.howToPlay.logTag + " howtoplay steps " + this.howToPlay.stepIndex);
        if (this.howToPlay.stepIndex == 9) {
            HowToPlay howToPlay = this.howToPlay;
            howToPlay.stepIndex++;
            this.howToPlay.instructionText.setText(this.howToPlay.instructions.get(this.howToPlay.stepIndex));
            this.howToPlay.appendInstructionText(this.howToPlay.hintFirst, this.howToPlay.instructionText.getText().toString());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
