package com.drarirel.ginrummy.activity;

/**
 * Deals the tutorial's first card once the screen is laid out; each card then deals the next.
 */
class HowToPlayDealStartRunnable implements Runnable {
    final HowToPlay howToPlay;

    /**
     * Keeps the tutorial screen so the posted call can start its deal when the handler runs it.
     */
    HowToPlayDealStartRunnable(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public void run() {
        this.howToPlay.dealCard();
    }
}
