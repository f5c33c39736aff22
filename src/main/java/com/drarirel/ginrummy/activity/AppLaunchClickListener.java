/*
 * Handles a click on one entry in the dashboard's more-games list. After a click sound, it
 * launches the app with that entry's package name if DashBoard.hasPackage finds it. Otherwise it
 * has ScreenScaler.openStorePage show that package.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;
import android.view.View;

import com.drarirel.ginrummy.util.ScreenScaler;

final class AppLaunchClickListener implements View.OnClickListener {
  final DashBoard.MoreGamesAdapter holder;
  final int index;

  AppLaunchClickListener(DashBoard.MoreGamesAdapter adapter, int index) {
    this.holder = adapter;
    this.index = index;
  }

  public void onClick(View v) {
    this.holder.board.animationHelper.playClick();
    // Open the app if installed, otherwise its store listing
    if (DashBoard.hasPackage(this.holder.board, this.holder.apps.get(this.index).getPackageName())) {
      Intent launchIntent = this.holder.board.getPackageManager().getLaunchIntentForPackage(this.holder.apps.get(this.index).getPackageName());
      this.holder.board.startActivity(launchIntent);
      // Returning here keeps an installed app from also opening its store page.
      return;
    }
    ScreenScaler.openStorePage(this.holder.board, this.holder.apps.get(this.index).getPackageName());
  }
}
