/*
 * On failure it logs the result and shows an alert. On success it passes the original JSON,
 * signature and purchase to onPurchaseCompleted, then consumes the purchase unless its SKU is
 * productIds[4]. Consumption runs asynchronously and reports to adCallback.
 */
package com.drarirel.ginrummy.activity;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

import app.billing.iab.util.AdHelper;
import app.billing.iab.util.IabResult;
import app.billing.iab.util.Purchase;

class PurchaseFinishedListener implements AdHelper.OnIabPurchaseFinishedListener {
    final DashBoard dashBoard;

    PurchaseFinishedListener(DashBoard board) {
        this.dashBoard = board;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            Logger.log(DashBoard.logPrefix + "_PURCHASE failure : " + result.toString());
            Logger.log(DashBoard.logPrefix + "_PURCHASE failure : " + result.getMessage());
            Logger.log(DashBoard.logPrefix + "_PURCHASE failure : " + result.getResponse());
            // 7: the item is already owned
            if (result.getResponse() == 7) {
                // This case also records the remove-ads pack as purchased before warning; every
                // other failure shows the generic bug message.
                PreferenceManager.setRemoveAdPackPurchased(true);
                this.dashBoard.showAlertDialog(this.dashBoard.getString(R.string.warn_title), this.dashBoard.getString(R.string.already_purchased), "OK");
            } else {
                this.dashBoard.showAlertDialog(this.dashBoard.getString(R.string.warn_title), this.dashBoard.getString(R.string.bug_msg), "OK");
            }
        } else {
            Logger.log(DashBoard.logPrefix + "onIabPurchaseFinished" + result.toString() + " " + info.getSignature() + " " + info.toString() + "\n" + info.getOriginalJson());
            // onPurchaseCompleted runs before consumption starts.
            this.dashBoard.onPurchaseCompleted(info.getOriginalJson(), info.getSignature(), info);
            // Consuming lets a product be bought again; a purchase of productIds[4] is never
            // consumed, so it stays owned.
            if (!info.getSku().equals(this.dashBoard.productIds[4])) {
                this.dashBoard.adHelper.consumeAsync(info, this.dashBoard.adCallback);
            }
        }
    }
}
