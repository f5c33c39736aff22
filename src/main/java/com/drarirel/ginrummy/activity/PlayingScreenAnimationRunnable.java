/*
 * Flies the drawn card from its current screen position to the closed deck view, passing the card
 * list and seat to animateCardMove. The start coordinates are read when the runnable runs, so they
 * match the layout at that moment.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenAnimationRunnable implements Runnable {
    final PlayingScreen playingScreen;
    final int seat;

    PlayingScreenAnimationRunnable(PlayingScreen screen, int seat) {
        this.playingScreen = screen;
        this.seat = seat;
    }

    @Override
    public void run() {
        int fromX = PlayingScreen.getViewLeftOnScreen(this.playingScreen.drawnCard);
        int fromY = PlayingScreen.getViewTopOnScreen(this.playingScreen.drawnCard);
        // The last coordinate argument is the drawn card's horizontal centre: a left of 100 and a
        // width of 60 give 130.
        this.playingScreen.animateCardMove(this.playingScreen.drawnCard, fromX, fromY, PlayingScreen.getViewLeftOnScreen(this.playingScreen.closedDeckView), PlayingScreen.getViewTopOnScreen(this.playingScreen.closedDeckView), fromX + this.playingScreen.drawnCard.getWidth() / 2, this.playingScreen.cardList, this.seat);
    }
}
