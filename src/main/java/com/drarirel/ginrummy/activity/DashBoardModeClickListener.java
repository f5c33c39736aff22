/*
 * Click handler bound to one menu position that plays the click sound, passes its stored position
 * to DashBoard.selectOption, then closes purchaseDialog.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardModeClickListener implements View.OnClickListener {

    final DashBoard dashBoard;
    /**
     * Fixed at construction, so one instance serves exactly one position.
     */
    final int position;

    DashBoardModeClickListener(DashBoard dashBoard, int position) {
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
