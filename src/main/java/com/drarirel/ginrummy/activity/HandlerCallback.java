/*
 * Closes the score board when message code 3 arrives; other codes are ignored, and returning false
 * lets the Handler's own handling run too.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.os.Message;

class HandlerCallback implements Handler.Callback {
    final ScoreBoard scoreBoard;

    HandlerCallback(ScoreBoard board) {
        this.scoreBoard = board;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            this.scoreBoard.finish();
        }
        return false;
    }
}
