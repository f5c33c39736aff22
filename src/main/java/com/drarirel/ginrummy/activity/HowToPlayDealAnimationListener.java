package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;

class HowToPlayDealAnimationListener implements Animation.AnimationListener {
    final HowToPlay howToPlay;

    HowToPlayDealAnimationListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Index 4 of userCardViews is the slot being animated; cardIndex must be a valid index into
        // cards.
        this.howToPlay.setCardImage(this.howToPlay.userCardViews[4], this.howToPlay.cards.get(this.howToPlay.cardIndex));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
