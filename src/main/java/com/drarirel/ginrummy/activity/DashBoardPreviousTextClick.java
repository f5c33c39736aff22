/*
 * Steps modeIndex back through gameModes, the reverse of DashBoardNextTextClick, and shows the
 * chosen mode name.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class DashBoardPreviousTextClick implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView textView;

    DashBoardPreviousTextClick(DashBoard dashBoard, MagicTextView textView) {
        this.dashBoard = dashBoard;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        // At the first mode a click only calls playClick, and the index stays at 0.
        if (this.dashBoard.modeIndex > 0) {
            this.dashBoard.modeIndex--;
            this.textView.setText(this.dashBoard.gameModes[this.dashBoard.modeIndex]);
        }
    }
}
