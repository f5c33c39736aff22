/*
 * Handles a failed Volley request by logging the error and showing the dashboard's alert dialog
 * with a generic try-again message and an OK button.
 */
package com.drarirel.ginrummy.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.drarirel.ginrummy.util.Logger;

class VolleyErrorListener implements Response.ErrorListener {
    final DashBoard board;

    VolleyErrorListener(DashBoard dashBoard) {
        board=dashBoard;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log(DashBoard.logPrefix + " volley error " +error.toString());
        board.showAlertDialog("ALERT", "Some thing wants wrong please try after some time!","OK");
    }
}
