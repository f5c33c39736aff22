/*
 * Close callback after the exit interstitial that dismisses PlayingScreen's menu dialog and then
 * finishes the activity.
 */
package com.drarirel.ginrummy.activity;

import app.ads.CloseCallback;

import com.drarirel.ginrummy.util.PreferenceManager;

class PlayingScreenExitDialogListener implements CloseCallback {
    final PlayingScreenExitButtonListener parent;

    PlayingScreenExitDialogListener(PlayingScreenExitButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        // Dismissed before finish, so the dialog is not left attached to a finishing activity.
        PreferenceManager.dismissDialogSafely(this.parent.screen.menuDialog);
        this.parent.screen.finish();
    }
}
