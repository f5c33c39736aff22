/*
 * Posted task that moves sourceImage toward targetImage on the playing screen. It reads both
 * on-screen positions at run time and passes them, with cardList and index, to animateCardMove.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenThirdHighlight implements Runnable {
    final int index;
    final PlayingScreen playingScreen;

    PlayingScreenThirdHighlight(PlayingScreen playingScreen, int index) {
        this.playingScreen = playingScreen;
        this.index = index;
    }

    @Override
    public void run() {
        int fromX = PlayingScreen.getViewLeftOnScreen(this.playingScreen.sourceImage);
        int fromY = PlayingScreen.getViewTopOnScreen(this.playingScreen.sourceImage);
        int toX = PlayingScreen.getViewLeftOnScreen(this.playingScreen.targetImage);
        int toY = PlayingScreen.getViewTopOnScreen(this.playingScreen.targetImage);
        // The seventh argument is half the source width: width 60 passes 30.
        this.playingScreen.animateCardMove(this.playingScreen.sourceImage, fromX, fromY, toX, toY, this.playingScreen.sourceImage.getWidth() / 2, this.playingScreen.cardList, this.index);
    }
}
