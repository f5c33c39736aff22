package com.drarirel.ginrummy.util;

import android.telephony.PhoneStateListener;

/**
 * Sets the shared mute flag while the phone rings or a call is active, and clears it when idle.
 */
class CallStateListener extends PhoneStateListener {

    final SoundManager soundManager;

    CallStateListener(SoundManager soundManager)
    {
        this.soundManager=soundManager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // The values 1, 0 and 2 are TelephonyManager ringing, idle and off-hook.
        if (state == 1) {
            Logger.log("state 1: Pause music");
            SoundManager.muted=true;
        } else if (state == 0) {
            Logger.log("state 2: Pause music");
            SoundManager.muted=false;
        } else if (state == 2) {
            Logger.log("state 3: Pause music");
            SoundManager.muted=true;
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
