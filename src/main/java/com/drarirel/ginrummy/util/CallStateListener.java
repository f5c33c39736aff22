/*
 * Mirrors telephony call states into the static SoundManager.muted flag, which every SoundManager
 * play method checks through isSoundAllowed: ringing and off-hook set the flag, and idle clears
 * it.
 */
package com.drarirel.ginrummy.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final SoundManager soundManager;

    CallStateListener(SoundManager soundManager)
    {
        this.soundManager=soundManager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // Any other state value leaves the flag unchanged, and the super call below runs for every
        // state.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            Logger.log("state 1: Pause music");
            SoundManager.muted=true;
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            Logger.log("state 2: Pause music");
            SoundManager.muted=false;
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            Logger.log("state 3: Pause music");
            SoundManager.muted=true;
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
