package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;

/**
 * Logs the result of consuming a purchase.
 */
class DashBoardConsumeListener implements c.d.a.e.j.a_2 {
    final DashBoard board;

    DashBoardConsumeListener(DashBoard board) {
        this.board = board;
    }

    @Override
    public void a(c.d.a.e.m purchase, c.d.a.e.k result) {
        // The log line is skipped when result is null, but d() is called on it regardless.
        if (result != null) {
            Logger.log(DashBoard.logPrefix + "YYYYYYYYY mConsumeFinishedListener " + result);
        }
        if (result.d()) {
            System.out.println("consume success");
        } else {
            Logger.log(DashBoard.logPrefix + "YYYYYYYYY mConsumeFinishedListener ERROR");
        }
    }
}
