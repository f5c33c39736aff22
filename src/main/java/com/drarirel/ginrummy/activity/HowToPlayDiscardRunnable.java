package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.model.ImageViewClass;

import java.util.ArrayList;

/**
 * Replays the last card of one side's hand onto the open deck in the tutorial.
 */
class HowToPlayDiscardRunnable implements Runnable {
    final HowToPlay activity;
    final ImageViewClass[] cards;
    final int side;

    HowToPlayDiscardRunnable(HowToPlay howToPlay, int i, ImageViewClass[] cardViews) {
        activity = howToPlay;
        side = i;
        cards = cardViews;
    }

    @Override
    public void run() {
        // Set before the move so taps are ignored while the card travels.
        activity.moveInProgress = true;
        ArrayList<String> temp;
        HowToPlay howToPlay = activity;
        if (side == 1) {
            temp = activity.playerOneCards;
        } else {
            temp = activity.playerTwoCards;
        }
        // Uses the last view and last list entry, so an empty hand throws here; side 1 picks
        // player one, anything else player two.
        howToPlay.moveCard(cards[cards.length - 1], activity.discardView, side, temp.get(temp.size() - 1), temp);
    }
}
