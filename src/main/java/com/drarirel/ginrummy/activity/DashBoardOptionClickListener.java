/*
 * Click handler tied to one option index that plays the click sound, selects that option on the
 * dashboard, then closes purchaseDialog.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardOptionClickListener implements View.OnClickListener {

    final DashBoard dashBoard;
    /**
     * Captured once per listener, so each instance always selects the same option.
     */
    final int position;

    DashBoardOptionClickListener(DashBoard dashBoard, int position) {
        this.dashBoard = dashBoard;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dashBoard.animationHelper.playClick();
        this.dashBoard.selectOption(this.position);
        PreferenceManager.dismissDialogSafely(this.dashBoard.purchaseDialog);
    }
}
