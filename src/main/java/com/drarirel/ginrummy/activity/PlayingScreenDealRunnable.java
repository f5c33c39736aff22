/*
 * Moves the last card of one side's hand onto the open deck view of the playing screen, after
 * marking a move as in progress.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.model.ImageViewClass;

import java.util.ArrayList;

class PlayingScreenDealRunnable implements Runnable {
    final ImageViewClass[] cards;
    final PlayingScreen screen;

    final int side;

    PlayingScreenDealRunnable(PlayingScreen playingScreen, int side, ImageViewClass[] cardViews) {
        screen = playingScreen;
        this.side = side;
        cards = cardViews;
    }

    @Override
    public void run() {
        screen.moveInProgress = true;
        ArrayList<String> hand;
        // A side of 1 selects playerOneCards, and any other value selects playerTwoCards.
        if (side == 1) {
            hand = screen.playerOneCards;
        } else {
            hand = screen.playerTwoCards;
        }
        // The last card view is paired with the last hand entry, so both must be non-empty.
        screen.moveCard(cards[cards.length - 1], screen.openDeckView, side, hand.get(hand.size() - 1), hand);
    }
}
