package com.drarirel.ginrummy.activity;

import android.view.View;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final ScoreBoard scoreBoard;
    final View view;

    SystemUiListener(ScoreBoard board, View view) {
        this.scoreBoard = board;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & 4) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
