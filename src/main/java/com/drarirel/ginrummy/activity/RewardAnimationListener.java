/*
 * Credits a reward once its animation finishes. The end callback adds amount to the saved gold,
 * hides the added-chips text, and shows the new total in compact form.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

import com.drarirel.ginrummy.util.PreferenceManager;

final class RewardAnimationListener implements Animation.AnimationListener {
  final DashBoard board;
  final long amount;

  RewardAnimationListener(DashBoard dashBoard, long amount) {
    this.board = dashBoard;
    this.amount = amount;
  }

  public void onAnimationEnd(Animation animation) {
    // Gold is read again after setGold, so the counter shows the updated sum. For example, 1000
    // plus 500 displays the compact form of 1500.
    PreferenceManager.setGold(PreferenceManager.getGold() + this.amount);
    this.board.chipsAddText.setVisibility(View.INVISIBLE);
    this.board.chipsCounter.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationStart(Animation animation) {
  }
}
