/*
 * Binds one quest tab to DashBoard.selectQuestTab: each click runs playClick, then passes the
 * index, view array and view fixed at construction.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.widget.TextView;

class DashBoardOptionClickListener2 implements View.OnClickListener {
    final DashBoard board;
    final int index;
    final TextView[] views;
    final TextView view;

    /**
     * Keeps the array by reference, so later writes to its entries are seen on the next click.
     */
    DashBoardOptionClickListener2(DashBoard dashBoard, int index, TextView[] views, TextView view) {
        this.board = dashBoard;
        this.index = index;
        this.views = views;
        this.view = view;
    }

    public void onClick(View view) {
        this.board.animationHelper.playClick();
        this.board.selectQuestTab(this.index, this.views, this.view);
    }
}
