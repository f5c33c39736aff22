/*
 * Steps handIndex back through playerCounts, the reverse of DashBoardNextIndexClick, using the
 * same dashboard field and text view.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class DashBoardPreviousIndexClick implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView textView;

    DashBoardPreviousIndexClick(DashBoard dashBoard, MagicTextView textView) {
        this.dashBoard = dashBoard;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        // At index 0 a click only calls playClick, so handIndex never goes below zero here.
        if (this.dashBoard.handIndex > 0) {
            this.dashBoard.handIndex--;
            this.textView.setText("" + this.dashBoard.playerCounts[this.dashBoard.handIndex]);
        }
    }
}
