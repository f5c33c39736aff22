// Stand-in for Google Play Games' Snapshots (saved games): kept in this process, with conflicts as a device sees them.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
    final Map<String, Snapshot> saved = new HashMap<>();
    // A commit made from an older version than the saved one waits here until resolved.
    final Map<String, Snapshot> conflicting = new HashMap<>();

    public static final class OpenSnapshotResult {
        final Status status;
        final Snapshot snapshot;
        final String conflictId;
        final Snapshot conflictingSnapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot, String conflictId, Snapshot conflictingSnapshot) {
            this.status = status;
            this.snapshot = snapshot;
            this.conflictId = conflictId;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }

    public static final class CommitSnapshotResult {
        final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    static void requireConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    static Snapshot copy(Snapshot snapshot) {
        return new Snapshot(snapshot.metadata, snapshot.contents.data.clone(), snapshot.version);
    }

    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        requireConnected(client);
        Snapshot stored = saved.get(name);
        if (stored == null && !createIfNotFound) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(4000, "STATUS_SNAPSHOT_NOT_FOUND"), null, null, null));
        }
        if (stored == null) {
            stored = new Snapshot(new SnapshotMetadata(name, "", System.currentTimeMillis()), new byte[0], 0);
            saved.put(name, stored);
        }
        Snapshot conflict = conflicting.get(name);
        if (conflict != null) {
            // The conflict ID here is the snapshot's name, whereas the service hands out its own
            // separate ID.
            return new PendingResult<>(new OpenSnapshotResult(new Status(4004, "STATUS_SNAPSHOT_CONFLICT"), copy(stored), name, copy(conflict)));
        }
        return new PendingResult<>(new OpenSnapshotResult(new Status(0, "STATUS_OK"), copy(stored), null, null));
    }

    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        requireConnected(client);
        snapshot.contents.closed = true;
        String name = snapshot.metadata.uniqueName;
        Snapshot stored = saved.get(name);
        String description = change.description != null ? change.description : snapshot.metadata.description;
        Snapshot committed = new Snapshot(new SnapshotMetadata(name, description, System.currentTimeMillis()), snapshot.contents.data, stored.version + 1);
        if (snapshot.version != stored.version) {
            conflicting.put(name, committed);
        } else {
            saved.put(name, committed);
        }
        return new PendingResult<>(new CommitSnapshotResult(new Status(0, "STATUS_OK")));
    }

    public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
        requireConnected(client);
        snapshot.contents.closed = true;
    }

    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        requireConnected(client);
        conflicting.remove(conflictId);
        Snapshot resolved = new Snapshot(new SnapshotMetadata(conflictId, snapshot.metadata.description, System.currentTimeMillis()),
                snapshot.contents.data, saved.get(conflictId).version + 1);
        saved.put(conflictId, resolved);
        return new PendingResult<>(new OpenSnapshotResult(new Status(0, "STATUS_OK"), copy(resolved), null, null));
    }
}
