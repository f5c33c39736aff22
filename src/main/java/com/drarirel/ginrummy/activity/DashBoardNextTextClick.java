/*
 * Steps the dashboard's shared modeIndex forward through gameModes and shows the chosen mode name
 * in the given text view.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class DashBoardNextTextClick implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView textView;

    DashBoardNextTextClick(DashBoard dashBoard, MagicTextView textView) {
        this.dashBoard = dashBoard;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        // Clamped at the end, so clicks past the last mode only call playClick.
        if (this.dashBoard.modeIndex < this.dashBoard.gameModes.length - 1) {
            this.dashBoard.modeIndex++;
            this.textView.setText(this.dashBoard.gameModes[this.dashBoard.modeIndex]);
        }
    }
}
