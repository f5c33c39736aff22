/*
 * Called when billing setup finishes; on success it starts an asynchronous inventory query whose
 * results go to the dashboard's purchaseCallback.
 */
package com.drarirel.ginrummy.activity;

import app.billing.iab.util.AdHelper;
import app.billing.iab.util.IabResult;

class BillingListener implements AdHelper.OnIabSetupFinishedListener {
    final DashBoard dashBoard;

    BillingListener(DashBoard board) {
        this.dashBoard = board;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A failed setup is ignored, so no inventory query runs.
        if (result.isSuccess()) {
            this.dashBoard.adHelper.queryInventoryAsync(this.dashBoard.purchaseCallback);
        }
    }
}
