package com.drarirel.ginrummy.activity;

class HowToPlayCircleRunnable implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayCircleRunnable(HowToPlay play) {
        this.howToPlay = play;
    }

    @Override
    public void run() {
        this.howToPlay.dealCard(this.howToPlay.cardView, this.howToPlay.circleView, 2, this.howToPlay.cardNames.get(this.howToPlay.cardNames.size() - 1), this.howToPlay.circleStack);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
