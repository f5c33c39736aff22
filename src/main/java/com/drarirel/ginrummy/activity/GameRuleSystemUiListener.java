/*
 * Keeps GameRule's decor view in full-screen mode by re-applying the same visibility value
 * whenever a change clears the fullscreen flag.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

class GameRuleSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final View decorView;
    final GameRule gameRule;

    GameRuleSystemUiListener(GameRule gameRule, View view) {
        this.gameRule = gameRule;
        this.decorView = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int visibility) {
        // Reacts only when the fullscreen bit is off, so re-applying the flags does not trigger
        // another re-apply.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
