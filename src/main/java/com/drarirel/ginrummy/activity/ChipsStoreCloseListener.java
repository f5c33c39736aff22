/*
 * Close handler for the chips store: it calls animationHelper.playClick, then dismisses the
 * dashboard's chipsStoreDialog through PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class ChipsStoreCloseListener implements View.OnClickListener {
    final DashBoard dashBoard;

    ChipsStoreCloseListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.dashBoard.chipsStoreDialog);
    }
}
