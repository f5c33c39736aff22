/*
 * Moves the last card of one side's tutorial hand to the discard view, after first marking a move
 * as in progress.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.model.ImageViewClass;

import java.util.ArrayList;

class HowToPlayDiscardRunnable implements Runnable {
    final HowToPlay activity;
    final ImageViewClass[] cards;
    final int side;

    HowToPlayDiscardRunnable(HowToPlay howToPlay, int side, ImageViewClass[] cardViews) {
        activity = howToPlay;
        this.side = side;
        cards = cardViews;
    }

    @Override
    public void run() {
        activity.moveInProgress = true;
        ArrayList<String> hand;
        // A side of 1 selects playerOneCards, and any other value selects playerTwoCards.
        if (side == 1) {
            hand = activity.playerOneCards;
        } else {
            hand = activity.playerTwoCards;
        }
        // The last card view is paired with the last hand entry, so both must be non-empty.
        activity.moveCard(cards[cards.length - 1], activity.discardView, side, hand.get(hand.size() - 1), hand);
    }
}
