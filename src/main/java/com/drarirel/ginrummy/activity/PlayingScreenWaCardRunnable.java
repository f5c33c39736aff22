package com.drarirel.ginrummy.activity;

/**
 * Deals the top deck card toward the opponent avatar, then continues dealing.
 */
class PlayingScreenWaCardRunnable implements Runnable {
    final PlayingScreen screen;

    PlayingScreenWaCardRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PlayingScreen.dealCardToView(screen, screen.deckView, screen.opponentAvatar, 2, screen.deckCards.get(screen.deckCards.size() - 1), screen.opponentCards);
        screen.dealNextCard();
    }
}
