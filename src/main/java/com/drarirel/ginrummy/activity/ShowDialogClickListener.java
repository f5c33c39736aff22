/*
 * On click, plays a sound and asks the dashboard to show its points dialog for one position in an
 * array of text views, passing a second view array along.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.MagicTextView;

class ShowDialogClickListener implements View.OnClickListener {
    final DashBoard board;
    final MagicTextView[] views;
    final MagicTextView[] otherViews;

    /**
     * Position in views fixed when the listener is built. It is passed unchanged to
     * showPointsDialog.
     */
    final int index;

    ShowDialogClickListener(DashBoard dashBoard, MagicTextView[] textViews, int position, MagicTextView[] otherTextViews) {
        board = dashBoard;
        views = textViews;
        index = position;
        otherViews = otherTextViews;
    }

    @Override
    public void onClick(View view) {
        board.animationHelper.playClick();
        board.showPointsDialog(views, index, otherViews);
    }
}
