/*
 * Handler callback for GameRule that claims no message: returning false passes every message on to
 * the Handler's own handleMessage.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.os.Message;

class GameRuleMessageCallback implements Handler.Callback {
    final GameRule gameRule;

    GameRuleMessageCallback(GameRule gameRule) {
        this.gameRule = gameRule;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        return false;
    }
}
