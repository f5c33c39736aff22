/*
 * Writes a byte payload to a named Play Games snapshot, creating the snapshot if it is missing,
 * and commits it with a description built from the stored user name and device id. It opens the
 * snapshot with a blocking await, resolves a conflict through DashBoard.resolveSnapshotConflict,
 * writes the bytes and commits. The task returns true when no client is connected or the commit
 * succeeds, and false when the commit fails or the outer block throws.
 */
package com.drarirel.ginrummy.activity;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

final class SaveGameTask extends AsyncTask<Void, Void, Boolean> {
    final byte[] data;
    final String description;
    final String snapshotName;

    SaveGameTask(String snapshotName, String description, byte[] data) {
        this.snapshotName = snapshotName;
        this.description = description;
        this.data = data;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Snapshot snapshot;
        try {
            // With no connected client nothing is saved, yet the task reports TRUE; a null client
            // is also logged.
            if (DashBoard.googleApiClient == null || !DashBoard.googleApiClient.isConnected()) {
                if (DashBoard.googleApiClient == null) {
                    Logger.log(DashBoard.logPrefix + " GoogleClient Null...");
                }
                return Boolean.TRUE;
            }
            // await() blocks, which is why this runs in doInBackground and not on the main thread.
            Snapshots.OpenSnapshotResult snapshotResult = Games.Snapshots.open(DashBoard.googleApiClient, this.snapshotName, true).await();
            Logger.log(DashBoard.logPrefix + "DATA UPLOAD >>> " + this.description);
            Logger.log(DashBoard.logPrefix + "SNAP SHOT RESULT  >>> " + snapshotResult.getStatus().getStatusMessage() + " : " + snapshotResult.getStatus().getStatusCode());
            // From here on, exceptions are logged and the method still returns true; only a failed
            // commit returns false.
            try {
                // 4004: snapshot conflict, resolve it before writing
                if (snapshotResult.getStatus().getStatusCode() == 4004) {
                    snapshot = DashBoard.resolveSnapshotConflict(snapshotResult, 0);
                } else {
                    snapshot = snapshotResult.getSnapshot();
                }
                // If conflict resolution gives null, the snapshot from the original open result is
                // used instead.
                if (snapshot == null) {
                    snapshot = snapshotResult.getSnapshot();
                }
                if (snapshot != null) {
                    // A failed write is logged, and the commit still runs with whatever the
                    // contents hold.
                    try {
                        snapshot.getSnapshotContents().writeBytes(this.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log(DashBoard.logPrefix + "KKKKKKKKKKKK EXCEPTION >>>>>>>>>>");
                    }
                    // The metadata description is "name : deviceId"; the task's own description
                    // field is only logged.
                    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setDescription(PreferenceManager.getUserName() + " : " + PreferenceManager.getStoredDeviceId()).build();
                    if (Games.Snapshots.commitAndClose(DashBoard.googleApiClient, snapshot, metadataChange).await().getStatus().isSuccess()) {
                        Logger.log(DashBoard.logPrefix + "KKKKKKKK>>> Success commit Snapshot.");
                    } else {
                        Logger.log(DashBoard.logPrefix + "KKKKKKKK>>> Failed to commit Snapshot.");
                        return false;
                    }
                }
            } catch (Exception e) {
                Logger.log(DashBoard.logPrefix + " Exception in load data ");
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        result.booleanValue();
    }
}
