/*
 * Moves a named card from one side's hand onto the open deck view of the playing screen.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenHandlerRunnable implements Runnable {
    final String card;
    final PlayingScreen screen;

    final int side;

    PlayingScreenHandlerRunnable(PlayingScreen playingScreen, int side, String cardName) {
        screen = playingScreen;
        this.side = side;
        card = cardName;
    }

    @Override
    public void run() {
        if (side == 1) {
            // The view is looked up by the card's index in the hand, so views and list must share
            // the same order. An absent card gives -1 and throws. A side of 1 means player one,
            // and any other value means player two.
            screen.moveCard(screen.playerOneCardViews[screen.playerOneCards.indexOf(card)], screen.openDeckView, 1, card, screen.playerOneCards);
        } else {
            screen.moveCard(screen.playerTwoCardViews[screen.playerTwoCards.indexOf(card)], screen.openDeckView, 2, card, screen.playerTwoCards);
        }
    }
}
