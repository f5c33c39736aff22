/*
 * Handles the animation that deals one card to the player. At start it plays the deal sound,
 * lowers the displayed deck count, and, halfway through dealDuration, schedules the next opponent
 * deal. At end it hides the moving card and reveals the next player slot face down.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

    class PlayingDealAnimationListener implements Animation.AnimationListener {
        final PlayingScreen screen;

        PlayingDealAnimationListener(PlayingScreen screen) {
            this.screen = screen;
        }

        public void onAnimationStart(Animation animation) {
            this.screen.soundManager.playDeal();
            // The count drops as the card leaves the deck, not when it lands.
            this.screen.deckCount--;
            this.screen.deckCountText.setText("" + this.screen.deckCount);
            Handler handler = PlayingScreen.handler;
            if (handler != null) {
                // Halving lets deals overlap; a 400 ms deal starts the next card at 200 ms. With a
                // null handler no further deal is scheduled from here.
                handler.postDelayed(new PlayingDealNextTask(this), this.screen.dealDuration / 2);
            }
        }

        public void onAnimationEnd(Animation animation) {
            this.screen.dealingCardView.setVisibility(View.INVISIBLE);
            // playerDealtCount picks the slot to reveal and is then advanced, so it must stay
            // below playerCards.length.
            this.screen.playerCards[this.screen.playerDealtCount].setVisibility(View.VISIBLE);
            this.screen.playerCards[this.screen.playerDealtCount].setImageResource(R.drawable.back_card);
            this.screen.playerDealtCount++;

        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
