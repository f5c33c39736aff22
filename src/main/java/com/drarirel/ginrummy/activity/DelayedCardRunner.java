/*
 * Runs half a step after a user card starts dealing and picks what comes next. It reveals a
 * player-one card while reveal is enabled and cards remain. Otherwise it deals a round card while
 * dealing is enabled and cards remain.
 */
package com.drarirel.ginrummy.activity;

final class DelayedCardRunner implements Runnable {
  final CardDealAnimationListener owner;

  DelayedCardRunner(CardDealAnimationListener animationListener) {
    this.owner = animationListener;
  }

  public void run() {
    if (this.owner.play.revealEnabled && this.owner.play.revealIndex < this.owner.play.cardCount) {
      this.owner.play.revealCard();
    } else if (this.owner.play.dealEnabled && this.owner.play.dealIndex < this.owner.play.cardCount) {
      this.owner.play.dealRoundCard();
    }
  }
}
