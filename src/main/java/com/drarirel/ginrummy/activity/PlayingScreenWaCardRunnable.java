/*
 * Deals the closed deck's last card toward the opponent avatar with index 2, into playerOneCards,
 * then asks the screen to deal the next card.
 */
package com.drarirel.ginrummy.activity;

class PlayingScreenWaCardRunnable implements Runnable {
    final PlayingScreen screen;

    PlayingScreenWaCardRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PlayingScreen.dealCardToView(screen, screen.closedDeckView, screen.opponentAvatar, 2, screen.closedDeck.get(screen.closedDeck.size() - 1), screen.playerOneCards);
        screen.dealNextCard();
    }
}
