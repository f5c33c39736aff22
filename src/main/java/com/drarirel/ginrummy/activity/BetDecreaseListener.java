/*
 * Plays the click sound and moves the shared dashBoard.dealerIndex one step down the betLevels
 * table, then shows the level now selected in betText.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class BetDecreaseListener implements View.OnClickListener {
    final DashBoard dashBoard;
    final MagicTextView betText;

    BetDecreaseListener(DashBoard board, MagicTextView betText) {
        this.dashBoard = board;
        this.betText = betText;
    }

    @Override
    public void onClick(View v) {
        this.dashBoard.animationHelper.playClick();
        DashBoard dashBoard = this.dashBoard;
        // Index 0 is the floor, so a click there only plays the sound and the index stays inside
        // betLevels.
        if (dashBoard.dealerIndex > 0) {
            dashBoard.dealerIndex--;
            this.betText.setText("" + this.dashBoard.betLevels[this.dashBoard.dealerIndex]);
        }
    }
}
