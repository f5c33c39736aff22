/*
 * Click handler that plays PlayingScreen's click sound and closes its menuDialog through
 * PreferenceManager.dismissDialogSafely, leaving the game as it is.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class PlayingScreenDismissListener implements View.OnClickListener {
    final PlayingScreen screen;

    PlayingScreenDismissListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(this.screen.menuDialog);
    }
}
