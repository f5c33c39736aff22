/*
 * Receives the JSON reply of a Volley request, logs it and passes its string form to the
 * dashboard's remove-ads verification.
 */
package com.drarirel.ginrummy.activity;

import com.android.volley.Response;

import org.json.JSONObject;

import com.drarirel.ginrummy.util.Logger;

class JsonResponseListener implements Response.Listener<JSONObject> {
    final DashBoard board;

    JsonResponseListener(DashBoard dashBoard) {
        board=dashBoard;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.log(DashBoard.logPrefix + " responce " +response.toString());
        board.onRemoveAdsVerified(response.toString());
    }
}
