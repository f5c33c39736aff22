/*
 * Deferred tutorial step that deals the last name in cardNames from the deck to the user card view
 * at playerCards.size() - 1, then re-enables Next.
 */
package com.drarirel.ginrummy.activity;

class HowToPlayDealRunnable implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayDealRunnable(HowToPlay play) {
        this.howToPlay = play;
    }

    @Override
    public void run() {
        // With three cards already in playerCards the target is userCardViews[2]; an empty
        // playerCards gives index -1 and throws.
        this.howToPlay.dealCard(this.howToPlay.deckView, this.howToPlay.userCardViews[this.howToPlay.playerCards.size() - 1], 1, this.howToPlay.cardNames.get(this.howToPlay.cardNames.size() - 1), this.howToPlay.playerCards);
        this.howToPlay.nextButton.setEnabled(true);
    }
}
