/*
 * A tutorial step that reads where the moving and target cards sit on screen at run time and
 * animates the moving card between them, then turns the Next button back on.
 */
package com.drarirel.ginrummy.activity;

    class HowToPlayStepTask2 implements Runnable {
        final int index;
        final HowToPlay play;

        HowToPlayStepTask2(HowToPlay howToPlay, int index) {
            this.play = howToPlay;
            this.index = index;
        }

        public void run() {
            // Reading positions inside run means they reflect layout done after the task was
            // posted.
            int startX = HowToPlay.getViewLeftOnScreen(this.play.movingCard);
            int startY = HowToPlay.getViewTopOnScreen(this.play.movingCard);
            int endX = HowToPlay.getViewLeftOnScreen(this.play.targetCard);
            int endY = HowToPlay.getViewTopOnScreen(this.play.targetCard);
            HowToPlay howToPlay = this.play;
            howToPlay.animateCard(howToPlay.movingCard, startX, startY, endX, endY, 0, this.play.animationDuration, this.index);
            // Enabling happens right after the animateCard call returns.
            this.play.nextButton.setEnabled(true);
        }
    }
