/*
 * Drives one step of the tutorial deal in HowToPlay. When a card animation starts, it plays the
 * deal sound, lowers and shows the remaining-card count, and schedules the next step halfway
 * through stepDelay. When the animation ends, it reveals the next face-down card in
 * playerTwoCardViews and calls finishDeal once enough cards are shown.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

class HowToPlayCardAnimationListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;

    HowToPlayCardAnimationListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.howToPlay.soundManager.playDeal();
        // Decremented before display, so with 30 remaining the text reads 29 as soon as this
        // animation starts.
        this.howToPlay.remainingCards--;
        this.howToPlay.remainingText.setText(this.howToPlay.remainingCards + "");
        // The static handler may be null, in which case no follow-up step is scheduled from here.
        Handler handler = HowToPlay.handler;
        if (handler != null) {
            // Halfway point: with stepDelay 600 the runner is posted 300 ms after this card starts
            // moving.
            handler.postDelayed(new DelayedStepRunner(this), this.howToPlay.stepDelay / 2L);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // dealIndex must stay below playerTwoCardViews.length; dealing ends once it passes
        // dealLimit, so dealLimit + 1 cards are shown.
        this.howToPlay.playerTwoCardViews[this.howToPlay.dealIndex].setVisibility(View.VISIBLE);
        this.howToPlay.playerTwoCardViews[this.howToPlay.dealIndex].setImageResource(R.drawable.back_card);
        this.howToPlay.dealIndex++;
        // With dealLimit 9, finishDeal runs when this callback raises dealIndex from 9 to 10.
        if (this.howToPlay.dealIndex > this.howToPlay.dealLimit) {
            this.howToPlay.finishDeal();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
