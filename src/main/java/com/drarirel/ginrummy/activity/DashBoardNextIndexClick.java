/*
 * Steps the dashboard's shared handIndex forward through playerCounts and shows the new count in
 * the given text view.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class DashBoardNextIndexClick implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView textView;

    DashBoardNextIndexClick(DashBoard dashBoard, MagicTextView textView) {
        this.dashBoard = dashBoard;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        // Stops at the last entry: with 3 counts, index 2 stays at 2 and the text is left
        // unchanged.
        if (this.dashBoard.handIndex < this.dashBoard.playerCounts.length - 1) {
            this.dashBoard.handIndex++;
            this.textView.setText("" + this.dashBoard.playerCounts[this.dashBoard.handIndex]);
        }
    }
}
