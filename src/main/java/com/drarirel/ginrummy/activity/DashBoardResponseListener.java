package com.drarirel.ginrummy.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.drarirel.ginrummy.util.Logger;

/**
 * Handles the server's answer for a purchase. Only a true "data" flag completes it.
 */
class DashBoardResponseListener implements c.a.b.s.b_2<JSONObject> {
    final DashBoard board;
    final c.d.a.e.m purchase;

    DashBoardResponseListener(DashBoard board, c.d.a.e.m purchase) {
        this.board = board;
        this.purchase = purchase;
    }

    @Override
    public void a(JSONObject response) {
        Logger.log(DashBoard.logPrefix + " responce " + response.toString());

        try {
            // A missing or non-boolean "data" throws JSONException. No dialog is shown then; the
            // error is only printed.
            if (response.getBoolean("data")) {
                DashBoard.handlePurchase(this.board, this.purchase);
            } else {
                DashBoard.showErrorDialog(this.board, "Error", "Somthing Wants Wrong Please Try Again After Some Time.Thank You!", "OK");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
