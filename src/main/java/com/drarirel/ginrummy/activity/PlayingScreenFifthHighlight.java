/*
 * Posted task that moves altSourceImage toward targetImage on the playing screen. It reads both
 * views' on-screen positions when it runs and hands them, with the card list and index, to
 * animateCardMove.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenFifthHighlight implements Runnable {
    final int index;
    final PlayingScreen playingScreen;

    PlayingScreenFifthHighlight(PlayingScreen playingScreen, int index) {
        this.playingScreen = playingScreen;
        this.index = index;
    }

    @Override
    public void run() {
        // Both positions come from the same PlayingScreen helpers, so source and target are
        // measured in one coordinate frame.
        int fromX = PlayingScreen.getViewLeftOnScreen(this.playingScreen.altSourceImage);
        int fromY = PlayingScreen.getViewTopOnScreen(this.playingScreen.altSourceImage);
        int toX = PlayingScreen.getViewLeftOnScreen(this.playingScreen.targetImage);
        int toY = PlayingScreen.getViewTopOnScreen(this.playingScreen.targetImage);
        // Half the width is passed on its own, as in the sourceImage variants: width 60 gives 30.
        this.playingScreen.animateCardMove(this.playingScreen.altSourceImage, fromX, fromY, toX, toY, this.playingScreen.altSourceImage.getWidth() / 2, this.playingScreen.cardList, this.index);
    }
}
