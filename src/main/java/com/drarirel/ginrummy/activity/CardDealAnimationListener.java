/*
 * Drives one step of the how-to-play deal to the user's hand. Each animation start plays the deal
 * sound, lowers the remaining-card count shown on screen, and schedules a DelayedCardRunner. Each
 * animation end hides the deck view, shows the user card at cardIndex face down, and advances
 * cardIndex.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

final class CardDealAnimationListener implements Animation.AnimationListener {
  final HowToPlay play;

  CardDealAnimationListener(HowToPlay howToPlay) {
    this.play = howToPlay;
  }

  public void onAnimationEnd(Animation animation) {
    this.play.deckView.setVisibility(View.INVISIBLE);
    // cardIndex must stay below the userCardViews length; it is advanced only here.
    this.play.userCardViews[this.play.cardIndex].setVisibility(View.VISIBLE);
    this.play.userCardViews[this.play.cardIndex].setImageResource(R.drawable.back_card);
    this.play.cardIndex = this.play.cardIndex + 1;
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationStart(Animation animation) {
    this.play.soundManager.playDeal();
    this.play.remainingCards = this.play.remainingCards - 1;
    this.play.remainingText.setText("" + this.play.remainingCards);
    Handler handler = HowToPlay.handler;
    // With no static handler, no next step is scheduled and the deal chain stops after this card.
    if (handler != null) {
      // Start the next card halfway through this one
      handler.postDelayed(new DelayedCardRunner(this), this.play.stepDelay / 2L);
    }
  }
}
