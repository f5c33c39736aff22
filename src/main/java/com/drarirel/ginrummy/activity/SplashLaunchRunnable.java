/*
 * Leaves the splash for the dashboard. It starts DashBoard with transition_in as the enter
 * animation and none as the exit, then finishes the splash so it is not kept on the back stack.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;

import com.atdapps.rummyginextra.R;

class SplashLaunchRunnable implements Runnable {
    final SplashAnimListener holder;

    SplashLaunchRunnable(SplashAnimListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.splash.startActivity(new Intent(this.holder.splash, DashBoard.class));
        this.holder.splash.overridePendingTransition(R.anim.transition_in, R.anim.none);
        this.holder.splash.finish();
    }
}
