/*
 * Plays the dashboard's click sound, then closes the feedback dialog through
 * PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

final class PreferenceClickListener implements View.OnClickListener {
  final DashBoard board;

  PreferenceClickListener(DashBoard dashBoard) {
    this.board = dashBoard;
  }

  public void onClick(View view) {
    this.board.animationHelper.playClick();
    PreferenceManager.dismissDialogSafely(this.board.feedbackDialog);
  }
}
