/*
 * Dialog button handler that cancels the dialog first and then calls the dashboard's exitApp.
 */
package com.drarirel.ginrummy.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
  final DashBoard board;

  ExitDialogListener(DashBoard dashBoard) {
    this.board = dashBoard;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    this.board.exitApp();
  }
}
