package com.drarirel.ginrummy.activity;

/**
 * Posted action that connects the shared Google API client.
 */
class DashBoardConnectRunnable implements Runnable {
    final DashBoard board;

    DashBoardConnectRunnable(DashBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        DashBoard.googleApiClient.connect();
    }
}
