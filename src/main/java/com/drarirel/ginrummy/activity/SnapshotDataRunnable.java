/*
 * Applies snapshot text on DashBoard.handler's thread after SnapshotLoadTask posts it. Empty text
 * refreshes saved games and schedules a delayed load. Otherwise showResult chooses between
 * applyLoadedData followed by a delayed load, and applySavedData alone.
 */
package com.drarirel.ginrummy.activity;

class SnapshotDataRunnable implements Runnable {
    final SnapshotLoadTask task;
    final String snapshotData;

    SnapshotDataRunnable(SnapshotLoadTask task, String snapshotData) {
        this.task = task;
        this.snapshotData = snapshotData;
    }

    @Override
    public void run() {
        if (this.snapshotData.length() <= 0) {
            DashBoard.updateSavedGames();
            this.task.board.scheduleDelayedLoad();
        } else if (this.task.showResult) {
            DashBoard.applyLoadedData(this.task.board, this.snapshotData);
            this.task.board.scheduleDelayedLoad();
        } else {
            DashBoard.applySavedData(this.task.board, this.snapshotData);
        }
    }
}
