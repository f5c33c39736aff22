/*
 * Runnable that, when run, finishes the board activity reached through its owning listener's host.
 */
package com.drarirel.ginrummy.activity;

class ActivityFinishRunnable implements Runnable {
    final AdCloseListener owner;

    ActivityFinishRunnable(AdCloseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.host.board.finish();
    }
}
