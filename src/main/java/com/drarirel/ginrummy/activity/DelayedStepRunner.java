/*
 * Deferred task that deals the next how-to-play card only while cardIndex is below cardCount, so
 * the chain stops after the last card.
 */
package com.drarirel.ginrummy.activity;

final class DelayedStepRunner implements Runnable {
  final HowToPlayCardAnimationListener owner;

  DelayedStepRunner(HowToPlayCardAnimationListener listener) {
    this.owner = listener;
  }

  public void run() {
    if (this.owner.howToPlay.cardIndex < this.owner.howToPlay.cardCount) {
      this.owner.howToPlay.dealCard();
    }
  }
}
