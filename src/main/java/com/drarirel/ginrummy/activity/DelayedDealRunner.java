/*
 * Scheduled by DealAnimationListener to continue the deal. It deals a round card while dealing is
 * enabled and dealIndex is below cardCount. Otherwise it deals a user card while cardIndex is
 * below cardCount.
 */
package com.drarirel.ginrummy.activity;

final class DelayedDealRunner implements Runnable {
  final DealAnimationListener parent;

  DelayedDealRunner(DealAnimationListener dealAnimationListener) {
    this.parent = dealAnimationListener;
  }

  public void run() {
    if (this.parent.play.dealEnabled && this.parent.play.dealIndex < this.parent.play.cardCount) {
      this.parent.play.dealRoundCard();
    } else if (this.parent.play.cardIndex < this.parent.play.cardCount) {
      this.parent.play.dealCard();
    }
  }
}
