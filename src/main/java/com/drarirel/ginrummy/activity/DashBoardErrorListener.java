/*
 * Handles any failed Volley request by showing the board's generic error alert with an OK button,
 * without looking at the error's details.
 */
package com.drarirel.ginrummy.activity;

class DashBoardErrorListener implements com.android.volley.Response.ErrorListener {
    final DashBoard board;

    DashBoardErrorListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.board.showAlertDialog("Error", "Somthing Wants Wrong Please Try Again After Some Time.Thank You!", "OK");
    }
}
