/*
 * Counterpart of the decrease handler: each click plays the click sound, steps
 * dashBoard.dealerIndex up by one through betLevels and writes the selected level into betText.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class BetIncreaseListener implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView betText;

    BetIncreaseListener(DashBoard board, MagicTextView betText) {
        this.dashBoard = board;
        this.betText = betText;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        DashBoard dashBoard = this.dashBoard;
        // The last index is the ceiling: with four levels the index stops at 3 and later clicks
        // change nothing. The decrease handler uses the same index.
        if (dashBoard.dealerIndex < this.dashBoard.betLevels.length - 1) {
            dashBoard.dealerIndex++;
            this.betText.setText("" + this.dashBoard.betLevels[this.dashBoard.dealerIndex]);
        }
    }
}
