/*
 * Click handler that calls animationHelper.playClick and then dismisses the dashboard's
 * privateTableDialog through PreferenceManager.dismissDialogSafely. It holds no state beyond the
 * dashboard.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardSecondOptionClick implements View.OnClickListener {
    final DashBoard dashBoard;

    DashBoardSecondOptionClick(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        PreferenceManager.dismissDialogSafely(this.dashBoard.privateTableDialog);
    }
}
