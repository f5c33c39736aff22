package com.drarirel.ginrummy.activity;

import android.view.View;

/**
 * Refresh button: goes through the ad flow before the screen is closed.
 */
class RefreshClickListener implements View.OnClickListener {
    final DashBoard board;

    RefreshClickListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.onButtonClick();
        // The close callback receives this listener so it can reach the board's alert dialog.
        c.d.a.b.b_2.a(true, new AdCloseListener(this));
    }
}
