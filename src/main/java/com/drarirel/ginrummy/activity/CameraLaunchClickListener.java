/*
 * Plays a click, then starts the system image-capture activity for a result under request code
 * 1002.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

final class CameraLaunchClickListener implements View.OnClickListener {
  final DashBoard board;

  CameraLaunchClickListener(DashBoard dashBoard) {
    this.board = dashBoard;
  }

  public void onClick(View view) {
    this.board.animationHelper.playClick();
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    try {
      this.board.startActivityForResult(intent, 1002);
      // The feedback dialog is closed only after startActivityForResult returns. If no activity
      // can take the intent, the exception skips this line and the dialog stays open.
      PreferenceManager.dismissDialogSafely(this.board.feedbackDialog);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
