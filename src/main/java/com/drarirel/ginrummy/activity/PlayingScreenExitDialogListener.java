package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.PreferenceManager;

class PlayingScreenExitDialogListener implements c.d.a.b.c_2 {
    final PlayingScreenExitButtonListener parent;

    PlayingScreenExitDialogListener(PlayingScreenExitButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        // Closes the menu before finishing the playing screen so the dialog is not left attached.
        PreferenceManager.dismissDialogSafely(this.parent.screen.menuDialog);
        this.parent.screen.finish();
    }
}
