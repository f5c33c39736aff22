/*
 * Maps dashboard message codes to UI actions: refreshing user info, showing a chip reward alert,
 * starting an ad countdown, reporting a failed video load, or asking for a refresh. Unknown codes
 * are ignored, and returning false lets the Handler's own handleMessage run as well.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.os.Message;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import java.util.HashMap;

class DashBoardMessageHandler implements Handler.Callback {
    final DashBoard dashBoard;

    DashBoardMessageHandler(DashBoard board) {
        this.dashBoard = board;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                this.dashBoard.updateUserInfo();
                break;
            case 6:
                // msg.obj must be a HashMap whose ScreenScaler.KEY_CHIPS entry is a numeric
                // String; a missing key or a non-numeric value makes parseInt throw.
                HashMap map = (HashMap) msg.obj;
                Logger.log(DashBoard.logPrefix + msg.obj.toString() + " " + map.toString());
                this.dashBoard.showAlertDialog("REWARD", "You have Added " + PreferenceManager.formatInteger(Integer.parseInt((String) map.get(ScreenScaler.KEY_CHIPS))) + "!", "OK");
                DashBoard.updateSavedGames();
                this.dashBoard.updateUserInfo();
                // The chip counter is redrawn from the stored gold after saving, in compact form.
                this.dashBoard.chipsCounter.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
                break;
            case 7:
                // The countdown starts only after an ad time has been recorded; a lastAdTime of
                // zero skips it.
                if (ScreenScaler.lastAdTime != 0) {
                    this.dashBoard.startAdCountdown();
                    break;
                }
                break;
            case 8:
                PreferenceManager.dismissLoader();
                this.dashBoard.showAlertDialog("ALERT!", "Sorry Video not loaded please try after sometime.", "OK");
                break;
            case 9:
                this.dashBoard.onRefreshRequested();
                break;
        }
        return false;
    }
}
