/*
 * Runnable whose run starts connecting the static Google API client shared through DashBoard.
 */
package com.drarirel.ginrummy.activity;

class DashBoardClientConnectRunnable implements Runnable {
    final DashBoard board;

    DashBoardClientConnectRunnable(DashBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        DashBoard.googleApiClient.connect();
    }
}
