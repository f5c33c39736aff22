/*
 * Advances the how-to-play tutorial one step per tooltip click. It calls m() on its p instance,
 * increments stepIndex, logs it, and reads that step's instruction text. Steps 3, 5, 6 and 7 then
 * show the text on a specific view; other steps show nothing further here.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.Logger;

import e.a.a.a.p;

final class TooltipClickListener implements View.OnClickListener {
  final HowToPlay play;
  final p tooltipAction;

  TooltipClickListener(HowToPlay howToPlay, p tooltip) {
    this.play = howToPlay;
    this.tooltipAction = tooltip;
  }

  @Override
  public void onClick(View view) {
    this.tooltipAction.m();
    this.play.stepIndex = this.play.stepIndex + 1;
    Logger.log(this.play.logTag + " tooltip click. " + this.play.stepIndex);
    // The step is incremented first, so instructions must hold an entry at the new index or get
    // throws.
    String text = this.play.instructions.get(this.play.stepIndex);
    switch (this.play.stepIndex) {
      // Step 3 enables the next button and makes the pulsing highlight view visible.
      case 3:
        this.play.pulseAnimator.start();
        HowToPlay.showTooltip(this.play, this.play.highlightView, text);
        this.play.nextButton.setEnabled(true);
        this.play.highlightView.setVisibility(View.VISIBLE);
        this.play.pulseAnimator.start();
        break;

      case 5:
        HowToPlay.showTooltip(this.play, this.play.thirdView, text);
        break;
      case 6:
        HowToPlay.showTooltip(this.play, this.play.secondaryView, text);
        // Enabling the seventh user card here lets it take the click that step 7 sets up.
        this.play.userCardViews[6].setEnabled(true);
        break;

      // Step 7 points the tooltip at the seventh user card and gives that card a
      // HowToPlayChoiceClickListener carrying this step's text.
      case 7:
        HowToPlay.showTooltip(this.play, this.play.userCardViews[6], text);
        if (this.play.stepIndex == 7) {
          this.play.userCardViews[6].setOnClickListener(new HowToPlayChoiceClickListener(this, text));
          break;
        }
        break;

    }
  }
}
