package com.drarirel.ginrummy.activity;

/**
 * Deals the top deck card to the player's next empty slot, then continues dealing.
 */
class PlayingScreenCardRunnable implements Runnable {
    final PlayingScreen screen;

    PlayingScreenCardRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The slot is chosen by the hand's size minus one, so the hand must already hold at least
        // one card. The last element of closedDeck is the top.
        PlayingScreen.dealCardToView(screen, screen.closedDeckView, screen.playerCards[screen.playerHand.size() - 1], 1, screen.closedDeck.get(screen.closedDeck.size() - 1), screen.playerHand);
        screen.dealNextCard();
    }
}
