/*
 * Watches system UI visibility for the score board and reapplies a fixed flag set to the view
 * whenever the fullscreen flag is cleared.
 */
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
        // Only a change that clears SYSTEM_UI_FLAG_FULLSCREEN triggers the reset; other changes
        // are ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
