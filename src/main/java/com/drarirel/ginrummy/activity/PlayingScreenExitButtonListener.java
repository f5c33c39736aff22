package com.drarirel.ginrummy.activity;

import android.view.View;

class PlayingScreenExitButtonListener implements View.OnClickListener {
    final PlayingScreen screen;

    PlayingScreenExitButtonListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.soundManager.playClick();
        // Shows the exit prompt; confirming closes the menu and finishes the screen.
        c.d.a.b.b_2.a(true, new PlayingScreenExitDialogListener(this));
    }
}
