/*
 * Deferred task that lets the playing screen prepare its result, then opens ResultScreen with the
 * transition_in animation.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;

import com.atdapps.rummyginextra.R;

final class ResultScreenLauncher implements Runnable {
  final PlayingScreen screen;

  ResultScreenLauncher(PlayingScreen playingScreen) {
    this.screen = playingScreen;
  }

  public void run() {
    // Called before the intent is built, so its work is done before ResultScreen starts.
    this.screen.prepareResult();
    Intent intent = new Intent(this.screen, ResultScreen.class);
    this.screen.startActivity(intent);
    this.screen.overridePendingTransition(R.anim.transition_in, R.anim.none);
  }
}
