/*
 * Handler callback that finishes the tutorial on message code 3. Returning false lets the
 * Handler's own handleMessage still run for every message.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.os.Message;

class HowToPlayFinishHandler implements Handler.Callback {
    final HowToPlay howToPlay;

    HowToPlayFinishHandler(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            this.howToPlay.finish();
        }
        return false;
    }
}
