package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * Lays a thrown card on the open pile. After the player's throw the computer draws; after the
 * computer's throw the player's next turn is shown.
 */
class HowToPlayDiscardListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;
    final String cardName;
    final int side;

    HowToPlayDiscardListener(HowToPlay howToPlay, String cardName, int side) {
        this.howToPlay = howToPlay;
        this.cardName = cardName;
        this.side = side;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flying card is hidden and the pile shown in the same callback, so the thrown card
        // never appears twice or not at all.
        this.howToPlay.flyingCardView.setVisibility(View.GONE);
        this.howToPlay.discardView.setVisibility(View.VISIBLE);
        this.howToPlay.discardView.setImageResource(HowToPlay.getCardImageResource(this.howToPlay, this.cardName));
        // The card joins the pile list only once it lands, so the list matches what the pile
        // shows.
        this.howToPlay.discardPile.add(this.cardName);
        this.howToPlay.updatePlayerHand(this.side);
        Handler handler = HowToPlay.handler;
        // After side 0's throw the computer's draw is posted only while the static handler exists;
        // once it is null the chain stops. Side 1 shows step 9. Any other side does nothing more.
        if (this.side == 0 && handler != null) {
            handler.postDelayed(new HowToPlayRevealRunnable(this.howToPlay), this.howToPlay.stepDelay);
        } else if (this.side == 1) {
            this.howToPlay.showStep(9);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
