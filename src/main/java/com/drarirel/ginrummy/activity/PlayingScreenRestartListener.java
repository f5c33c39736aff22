/*
 * Restart button handler that plays the click sound and closes the menu; only when gameState is
 * above 0 does it set gameState to 6 and call restartGame(5L).
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class PlayingScreenRestartListener implements View.OnClickListener {
    final PlayingScreen screen;

    PlayingScreenRestartListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.soundManager.playClick();
        PreferenceManager.dismissDialogSafely(this.screen.menuDialog);
        // With gameState 0 or below, the click only closes the menu.
        if (this.screen.gameState > 0) {
            this.screen.gameState = 6;
            this.screen.restartGame(5L);
        }
    }
}
