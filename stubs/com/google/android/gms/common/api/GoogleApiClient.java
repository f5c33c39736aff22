// Stand-in for Google Play services' GoogleApiClient: connects at once to the in-process Play Games stand-in.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<ConnectionCallbacks> callbacks;
    volatile boolean connected;
    // Like the real client, connecting finishes later on the main thread.
    final Runnable connection = this::finishConnecting;

    /**
     * Every connect succeeds here, whereas the real client can fail and report it to its
     * connection-failed listeners.
     */
    void finishConnecting() {
        this.connected = true;
        for (ConnectionCallbacks callback : this.callbacks) {
            callback.onConnected(null);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        if (!connected) {
            handler.removeCallbacks(connection);
            handler.post(connection);
        }
    }

    public void disconnect() {
        handler.removeCallbacks(connection);
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }
}
