package com.drarirel.ginrummy.activity;

/**
 * Animates altSourceImage toward targetImage, using on-screen positions read at run time.
 */
class PlayingScreenSeventhHighlight implements Runnable {
    final int index;
    final PlayingScreen playingScreen;

    PlayingScreenSeventhHighlight(PlayingScreen playingScreen, int i) {
        this.playingScreen = playingScreen;
        this.index = i;
    }

    @Override
    public void run() {
        int fromX = PlayingScreen.getViewX(this.playingScreen.altSourceImage);
        int fromY = PlayingScreen.getViewY(this.playingScreen.altSourceImage);
        int toX = PlayingScreen.getViewX(this.playingScreen.targetImage);
        int toY = PlayingScreen.getViewY(this.playingScreen.targetImage);
        // Half the width is added to fromX: left 100 and width 60 give 130.
        this.playingScreen.animateCardMove(this.playingScreen.altSourceImage, fromX, fromY, toX, toY, fromX + (this.playingScreen.altSourceImage.getWidth() / 2), this.playingScreen.cardList, this.index);
    }
}
