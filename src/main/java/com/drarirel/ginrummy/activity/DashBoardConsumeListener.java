/*
 * Receives the billing helper's callback once a purchase consume attempt ends, and only reports
 * the outcome. It logs the result, then prints a success line or logs an error line, and changes
 * no game or board state.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;

import app.billing.iab.util.AdHelper;
import app.billing.iab.util.IabResult;
import app.billing.iab.util.Purchase;

class DashBoardConsumeListener implements AdHelper.OnConsumeFinishedListener {
    final DashBoard board;

    DashBoardConsumeListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result != null) {
            Logger.log(DashBoard.logPrefix + "YYYYYYYYY mConsumeFinishedListener " + result);
        }
        if (result.isSuccess()) {
            System.out.println("consume success");
        } else {
            Logger.log(DashBoard.logPrefix + "YYYYYYYYY mConsumeFinishedListener ERROR");
        }
    }
}
