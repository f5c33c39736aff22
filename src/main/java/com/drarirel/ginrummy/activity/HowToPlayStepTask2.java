package com.drarirel.ginrummy.activity;

    class HowToPlayStepTask2 implements Runnable {
        final int index;
        final HowToPlay play;

        HowToPlayStepTask2(HowToPlay howToPlay, int i) {
            this.play = howToPlay;
            this.index = i;
        }

        /**
         * Moves movingCard from its current position to targetCard, then turns Next back on.
         */
        public void run() {
            int startX = HowToPlay.getViewX(this.play.movingCard);
            int startY = HowToPlay.getViewY(this.play.movingCard);
            int endX = HowToPlay.getViewX(this.play.targetCard);
            int endY = HowToPlay.getViewY(this.play.targetCard);
            HowToPlay howToPlay = this.play;
            howToPlay.animateCard(howToPlay.movingCard, startX, startY, endX, endY, 0, this.play.animationDuration, this.index);
            this.play.nextButton.setEnabled(true);
        }
    }
