/*
 * Click handler that plays the dashboard click sound and then closes the dashboard's
 * purchaseDialog through PreferenceManager.dismissDialogSafely.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardDismissClickListener implements View.OnClickListener {

    final DashBoard dashBoard;

    DashBoardDismissClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.dashBoard.purchaseDialog);
    }
}
