package com.drarirel.ginrummy.activity;

import android.os.AsyncTask;
import android.os.Handler;

import com.drarirel.ginrummy.util.Logger;

import java.io.IOException;

/**
 * Loads saved game data in the background. The result is the status code of the load.
 */
class SnapshotLoadTask extends AsyncTask<Void, Void, Integer> {
    final DashBoard board;
    final boolean showResult;

    SnapshotLoadTask(DashBoard board, boolean showResult) {
        this.board = board;
        this.showResult = showResult;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        com.google.android.gms.games.f.a_2 snapshot;
        // The call blocks until it returns, so this must stay off the UI thread.
        com.google.android.gms.games.f.k.b_2 snapshotMetadata = com.google.android.gms.games.c_2.u.a(DashBoard.googleApiClient, DashBoard.offlineTableName(0), true).a();
        Logger.log(DashBoard.logPrefix + "loadFromSnapshot >>> RESULT  >>> " + snapshotMetadata.ea().ja() + " : " + snapshotMetadata.ea().ia());
        // Status 4000 is logged as not found. There is nothing to read, so the saved-games refresh
        // runs at once.
        if (snapshotMetadata.ea().ia() == 4000) {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> SNAPSHOT_NOT_FOUND");
            DashBoard.updateSavedGames();
            this.board.scheduleDelayedLoad();
            snapshot = null;
        } else if (snapshotMetadata.ea().ka()) {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> saved_games_load_success");
            snapshot = snapshotMetadata.fa();
        } else {
            Logger.log(DashBoard.logPrefix + "Error while loading: " + snapshotMetadata.ea().ia());
            Logger.log(DashBoard.logPrefix + "Error while loading: " + snapshotMetadata.ea().ja());
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> STATUS_SNAPSHOT_CONFLICT");
            snapshot = DashBoard.resolveSnapshotConflict(snapshotMetadata, 0);
        }
        if (snapshot != null) {
            try {
                // The bytes are kept on the board before decoding, so the raw payload stays
                // available.
                this.board.encodedPayload = snapshot.ba().ca();
                String data = new String(this.board.encodedPayload);
                Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>> Data >>> " + data);
                Logger.log("Google Play Service >>> loadFromSnapshot >>>  Name : " + snapshot.aa().W());
                Logger.log("Google Play Service >>> loadFromSnapshot >>> CoverImage >>> " + null);
                Handler handler = DashBoard.handler;
                Runnable snapshotDataRunnable = new SnapshotDataRunnable(this, data);
                // Applying the data is posted to the handler after 100 ms rather than run on this
                // background thread.
                handler.postDelayed(snapshotDataRunnable, 100L);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                DashBoard.updateSavedGames();
                this.board.scheduleDelayedLoad();
            }
        } else {
            Logger.log(DashBoard.logPrefix + "Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : " + snapshot);
            DashBoard.updateSavedGames();
            this.board.scheduleDelayedLoad();
        }
        return snapshotMetadata.ea().ia();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // This runs after every load, so scheduleDelayedLoad can be called more than once per
        // task.
        this.board.scheduleDelayedLoad();
    }
}
