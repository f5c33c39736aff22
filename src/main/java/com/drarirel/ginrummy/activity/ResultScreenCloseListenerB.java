/*
 * When the ad closes, sends message 3 to PlayingScreen's handler, if present, and finishes the
 * result screen either way.
 */
package com.drarirel.ginrummy.activity;

import app.ads.CloseCallback;

class ResultScreenCloseListenerB implements CloseCallback {
    final ResultScreen screen;

    ResultScreenCloseListenerB(ResultScreen resultScreen) {
        this.screen = resultScreen;
    }

    public void onClose() {
        // If the handler is null, the message is skipped but finish() still runs.
        if (PlayingScreen.handler != null) {
            PlayingScreen.handler.sendEmptyMessage(3);
        }
        this.screen.finish();
    }
}
