/*
 * Handles the server's JSON reply for a purchase. The reply is logged, then its boolean "data"
 * field decides between two paths: hand the stored purchase to DashBoard.handlePurchase, or show
 * the generic error alert.
 */
package com.drarirel.ginrummy.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.drarirel.ginrummy.util.Logger;

import app.billing.iab.util.Purchase;

class DashBoardResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final DashBoard board;
    final Purchase purchase;

    DashBoardResponseListener(DashBoard board, Purchase purchase) {
        this.board = board;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.log(DashBoard.logPrefix + " responce " + response.toString());

        try {
            if (response.getBoolean("data")) {
                DashBoard.handlePurchase(this.board, this.purchase);
            } else {
                this.board.showAlertDialog("Error", "Somthing Wants Wrong Please Try Again After Some Time.Thank You!", "OK");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
