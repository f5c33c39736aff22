/*
 * Tie dialog button: plays a click, dismisses tieDialog, sends code 12 to the playing screen's
 * static handler and closes the result screen.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class TieNewGameListener implements View.OnClickListener {
    final ResultScreen resultScreen;

    TieNewGameListener(ResultScreen screen) {
        this.resultScreen = screen;
    }

    @Override
    public void onClick(View view) {
        this.resultScreen.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(this.resultScreen.tieDialog);
        // With no playing screen handler the message is skipped, but the result screen still
        // finishes.
        if (PlayingScreen.handler != null) {
            PlayingScreen.handler.sendEmptyMessage(12);
        }
        this.resultScreen.finish();
    }
}
