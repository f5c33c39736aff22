/*
 * When the ad closes, sends message 12 to the PlayingScreen handler, if one is set, and then
 * finishes the result screen.
 */
package com.drarirel.ginrummy.activity;

import app.ads.CloseCallback;

class ResultScreenCloseListener implements CloseCallback {
    final ResultScreen screen;

    ResultScreenCloseListener(ResultScreen resultScreen) {
        this.screen = resultScreen;
    }

    public void onClose() {
        // The null check lets the screen still finish when no handler exists.
        if (PlayingScreen.handler != null) {
            PlayingScreen.handler.sendEmptyMessage(12);
        }
        this.screen.finish();
    }
}
