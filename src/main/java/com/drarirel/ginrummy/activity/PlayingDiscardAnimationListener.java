/*
 * Handles the animation that deals one card to the first opponent. At start it plays the deal
 * sound, lowers and redraws the deck count, and, halfway through dealDuration, schedules
 * PlayingDealNextTask2 for the following deal. At end it reveals the next opponent card face down.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

    class PlayingDiscardAnimationListener implements Animation.AnimationListener {
        final PlayingScreen screen;

        PlayingDiscardAnimationListener(PlayingScreen screen) {
            this.screen = screen;
        }

        public void onAnimationStart(Animation animation) {
            this.screen.soundManager.playDeal();
            // The deck count falls as the card leaves the deck, so the label changes before the
            // card lands.
            this.screen.deckCount--;
            this.screen.deckCountText.setText("" + this.screen.deckCount);
            Handler handler = PlayingScreen.handler;
            // With a null handler this listener schedules no further deal.
            if (handler != null) {
                // The half duration lets the next card start before this one lands; a 600 ms deal
                // starts the next at 300 ms.
                handler.postDelayed(new PlayingDealNextTask2(this), this.screen.dealDuration / 2);
            }
        }

        /**
         * onDealFinished fires once opponentDealtCount reaches cardsPerHand. opponentDealtCount
         * has to be below the length of playerOneCardViews when this runs.
         */
        public void onAnimationEnd(Animation animation) {
            this.screen.playerOneCardViews[this.screen.opponentDealtCount].setVisibility(View.VISIBLE);
            this.screen.playerOneCardViews[this.screen.opponentDealtCount].setImageResource(R.drawable.back_card);
            // The count is advanced after the slot is shown; with cardsPerHand of 10, the tenth
            // card's end makes it 10 and passes the check.
            this.screen.opponentDealtCount++;
            if (this.screen.opponentDealtCount >= this.screen.cardsPerHand) {
                this.screen.onDealFinished();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
