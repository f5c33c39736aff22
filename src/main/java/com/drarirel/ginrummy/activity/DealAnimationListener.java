/*
 * Drives one step of the how-to-play deal to player one. Each animation start plays the deal
 * sound, lowers and displays the remaining-card count, and schedules a DelayedDealRunner at half
 * of stepDelay. Each animation end shows player one's card at revealIndex face down and advances
 * revealIndex.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

final class DealAnimationListener implements Animation.AnimationListener {
  final HowToPlay play;

  DealAnimationListener(HowToPlay howToPlay) {
    this.play = howToPlay;
  }

  public void onAnimationEnd(Animation animation) {
    this.play.playerOneCardViews[this.play.revealIndex].setVisibility(View.VISIBLE);
    this.play.playerOneCardViews[this.play.revealIndex].setImageResource(R.drawable.back_card);
    this.play.revealIndex = this.play.revealIndex + 1;
    // The deal ends when the advanced index reaches cardCount. For example, with cardCount 10, the
    // tenth card's end leaves revealIndex at 10 and calls finishDeal.
    if (this.play.revealIndex >= this.play.cardCount) {
      this.play.finishDeal();
    }
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationStart(Animation animation) {
    this.play.soundManager.playDeal();
    this.play.remainingCards = this.play.remainingCards - 1;
    this.play.remainingText.setText("" + this.play.remainingCards);
    Handler handler = HowToPlay.handler;
    if (handler != null) {
      handler.postDelayed(new DelayedDealRunner(this), this.play.stepDelay / 2L);
    }
  }
}
