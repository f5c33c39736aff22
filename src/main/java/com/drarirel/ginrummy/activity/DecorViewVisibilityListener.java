/*
 * Keeps the dashboard's decor view fullscreen by setting its system UI flags again whenever a
 * visibility change clears the fullscreen bit.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

final class DecorViewVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  final DashBoard board;
  final View decorView;

  DecorViewVisibilityListener(DashBoard dashBoard, View decorView) {
    this.board = dashBoard;
    this.decorView = decorView;
  }

  public void onSystemUiVisibilityChange(int visibility) {
    // Re-apply immersive fullscreen flags when the system bars come back
    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
      this.decorView.setSystemUiVisibility(5894);
    }
  }
}
