/*
 * Discards a named card from one side's hand to the tutorial discard view, then re-enables the
 * action button.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;

class HowToPlayHandlerRunnable implements Runnable {
    final HowToPlay activity;
    final String card;

    final int side;

    HowToPlayHandlerRunnable(HowToPlay howToPlay, int side, String cardName) {
        activity = howToPlay;
        this.side = side;
        card = cardName;
    }

    @Override
    public void run() {
        Logger.log(activity.logTag + " handler message called.");
        // A side of 1 means player one, and any other value means player two.
        if (side == 1) {
            // The view is found by the card's index in the hand list, so views and list must be in
            // the same order. A card absent from the hand gives index -1, which throws
            // ArrayIndexOutOfBoundsException.
            activity.moveCard(activity.playerOneCardViews[activity.playerOneCards.indexOf(card)], activity.discardView, 1, card, activity.playerOneCards);
        } else {
            activity.moveCard(activity.playerTwoCardViews[activity.playerTwoCards.indexOf(card)], activity.discardView, 2, card, activity.playerTwoCards);
        }
        activity.actionButton.setEnabled(true);
    }
}
