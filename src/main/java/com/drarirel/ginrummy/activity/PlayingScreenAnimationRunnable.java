package com.drarirel.ginrummy.activity;

class PlayingScreenAnimationRunnable implements Runnable {
    final PlayingScreen playingScreen;
    final int finalEndOffset;

    PlayingScreenAnimationRunnable(PlayingScreen screen, int i) {
        this.playingScreen = screen;
        this.finalEndOffset = i;
    }

    @Override
    public void run() {
        int x1 = PlayingScreen.getViewLeftOnScreen(this.playingScreen.drawnCard);
        int y1 = PlayingScreen.getViewTopOnScreen(this.playingScreen.drawnCard);
        this.playingScreen.animateCardMove(this.playingScreen.drawnCard, x1, y1, PlayingScreen.getViewLeftOnScreen(this.playingScreen.closedDeckView), PlayingScreen.getViewTopOnScreen(this.playingScreen.closedDeckView), x1 + this.playingScreen.drawnCard.getWidth() / 2, this.playingScreen.cardList, this.finalEndOffset);
    }
}
