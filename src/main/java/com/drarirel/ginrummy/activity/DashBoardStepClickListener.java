/*
 * Handles a tap on one star in a row of rating stars: plays the click sound, asks the board to
 * fill stars up to the tapped one, then enables the given button.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

    class DashBoardStepClickListener implements View.OnClickListener {
        final DashBoard board;
        final int index;
        final ImageView[] views;
        final Button button;

        DashBoardStepClickListener(DashBoard board, int index, ImageView[] views, Button button) {
            this.board = board;
            this.index = index;
            this.views = views;
            this.button = button;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            // index is zero-based while the count passed is one-based, so tapping the third star
            // (index 2) fills 3 stars.
            this.board.updateRatingStars(this.index + 1, this.views);
            // The button stays disabled until some star has been tapped.
            this.button.setEnabled(true);
        }
    }
