// Stand-in for Google Play Games' Snapshot: one saved game as opened, with the version it was opened at.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    final SnapshotMetadata metadata;
    final SnapshotContents contents;
    final int version;

    Snapshot(SnapshotMetadata metadata, byte[] data, int version) {
        this.metadata = metadata;
        this.contents = new SnapshotContents(data);
        this.version = version;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
