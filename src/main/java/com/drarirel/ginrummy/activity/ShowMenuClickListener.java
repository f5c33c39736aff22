/*
 * Plays the dashboard click sound, then starts its storage permission request, whichever view was
 * clicked.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final DashBoard board;

    ShowMenuClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        board.requestStoragePermissions();
    }
}
