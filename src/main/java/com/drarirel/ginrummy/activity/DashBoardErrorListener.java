package com.drarirel.ginrummy.activity;

/**
 * Any network failure for the purchase check shows the same retry dialog as a false answer.
 */
class DashBoardErrorListener implements c.a.b.s.a_2 {
    final DashBoard board;

    DashBoardErrorListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void a(c.a.b.x error) {
        DashBoard.showErrorDialog(this.board, "Error", "Somthing Wants Wrong Please Try Again After Some Time.Thank You!", "OK");
    }
}
