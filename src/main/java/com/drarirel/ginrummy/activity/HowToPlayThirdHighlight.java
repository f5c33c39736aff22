/*
 * Posted task that animates pointerView from its on-screen position toward targetImage, then
 * enables nextButton again.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayThirdHighlight implements Runnable {
    final int index;
    final HowToPlay howToPlay;

    HowToPlayThirdHighlight(HowToPlay howToPlay, int index) {
        this.howToPlay = howToPlay;
        this.index = index;
    }

    @Override
    public void run() {
        // Positions are read when the task runs, not when it is built, so they reflect the views
        // as laid out at that moment.
        int fromX = HowToPlay.getViewLeftOnScreen(this.howToPlay.pointerView);
        int fromY = HowToPlay.getViewTopOnScreen(this.howToPlay.pointerView);
        int toX = HowToPlay.getViewLeftOnScreen(this.howToPlay.targetImage);
        int toY = HowToPlay.getViewTopOnScreen(this.howToPlay.targetImage);
        // The sixth argument is the pointer's horizontal centre: left 100 with width 40 gives 120.
        this.howToPlay.animateHighlight(this.howToPlay.pointerView, fromX, fromY, toX, toY, fromX + (this.howToPlay.pointerView.getWidth() / 2), this.howToPlay.stopped, this.index);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
