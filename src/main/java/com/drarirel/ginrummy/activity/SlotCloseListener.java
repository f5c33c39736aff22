/*
 * Close handler that calls animationHelper.playClick and then dismisses the dashboard's
 * resultDialog through PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class SlotCloseListener implements View.OnClickListener {
    final DashBoard dashBoard;

    SlotCloseListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.dashBoard.resultDialog);
    }
}
