/*
 * On ad close, sends message 1 to the PlayingScreen handler when it is non-null, then finishes the
 * result screen.
 */
package com.drarirel.ginrummy.activity;

import app.ads.CloseCallback;

class ResultScreenCloseListenerC implements CloseCallback {
    final ResultScreen screen;

    ResultScreenCloseListenerC(ResultScreen resultScreen) {
        this.screen = resultScreen;
    }

    public void onClose() {
        // The handler check means a missing handler only skips the message.
        if (PlayingScreen.handler != null) {
            PlayingScreen.handler.sendEmptyMessage(1);
        }
        this.screen.finish();
    }
}
