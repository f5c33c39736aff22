/*
 * Opens ResultScreen from the tutorial with the transition_in animation and the none animation for
 * the outgoing screen, then re-enables the action button.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;

import com.atdapps.rummyginextra.R;

class OpenResultRunnable implements Runnable {
    final HowToPlay activity;

    OpenResultRunnable(HowToPlay howToPlay) {
        activity = howToPlay;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ResultScreen.class));
        activity.overridePendingTransition(R.anim.transition_in, R.anim.none);
        activity.actionButton.setEnabled(true);
    }
}
