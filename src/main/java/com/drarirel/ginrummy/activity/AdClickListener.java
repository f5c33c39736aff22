/*
 * Handles a click on one row of the dashboard's chips store. When the device is online and the
 * dashboard's ad helper exists, it plays a click and asks the helper to show a reward ad for that
 * row's product. When the helper is null it only logs. When offline it shows a no-internet alert
 * instead.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

final class AdClickListener implements View.OnClickListener {
  final DashBoard.ChipsStoreAdapter holder;
  final int index;

  AdClickListener(DashBoard.ChipsStoreAdapter adapter, int index) {
    this.holder = adapter;
    this.index = index;
  }

  public void onClick(View view) {
    if (PreferenceManager.isNetworkConnected(this.holder.board)) {
      if (this.holder.board.adHelper != null) {
        Logger.log(DashBoard.logPrefix + "Helper not null");
        this.holder.board.animationHelper.playClick();
        try {
          // The product id comes from the adapter's item at this row's index, and the dashboard's
          // reward listener receives the result. Any exception from the helper is caught and
          // printed, so the click does not crash the screen.
          this.holder.board.adHelper.showRewardAd(this.holder.board, this.holder.items.get(this.index).getProductId(), 2200, this.holder.board.rewardListener, "");
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Logger.log(DashBoard.logPrefix + "Helper null");
      }
    } else {
      DashBoard dashBoard = this.holder.board;
      dashBoard.showAlertDialog(dashBoard.getString(R.string.no_internat), this.holder.board.getString(R.string.no_internet_msg), "OK");
    }
  }
}
