/*
 * Inventory query listener whose callback body is empty, so a finished query has no effect here,
 * whatever its result.
 */
package com.drarirel.ginrummy.activity;

import app.billing.iab.util.AdHelper;
import app.billing.iab.util.GameResult;
import app.billing.iab.util.IabResult;

class ReloadTask implements AdHelper.QueryInventoryFinishedListener {
    final DashBoard dashBoard;

    ReloadTask(DashBoard board) {
        this.dashBoard = board;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, GameResult inventory) {
    }
}
