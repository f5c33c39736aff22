/*
 * Deferred task that passes a card reveal to PlayingScreen.revealCard, aimed at the image view at
 * the list's last position.
 */
package com.drarirel.ginrummy.activity;

import android.widget.ImageView;

import java.util.ArrayList;

final class CardUpdateTask implements Runnable {
  final PlayingScreen screen;
  final ImageView[] views;
  final ArrayList list;
  final int index;
  final String label;

  CardUpdateTask(PlayingScreen playingScreen, ImageView[] views, ArrayList list, int index, String label) {
    this.screen = playingScreen;
    this.views = views;
    this.list = list;
    this.index = index;
    this.label = label;
  }

  @Override
  public void run() {
    // Does nothing if the static handler is null. The list must be non-empty and no longer than
    // views; an empty list gives index -1 and throws.
    if (PlayingScreen.handler != null) {
      this.screen.revealCard(this.views[this.list.size() - 1], this.screen.cardLayout, this.index, this.label, this.list);
    }
  }
}
