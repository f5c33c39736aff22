// Stands in for the Play services Tasks API's Task: listeners hear the outcome on the main looper,
// also when added after the task finished.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    boolean complete;
    boolean successful;

    public boolean isSuccessful() {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Finishes the task once and tells every waiting listener.
     */
    public void setResult(boolean successful) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.successful = successful;
        for (OnCompleteListener<TResult> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final OnCompleteListener<TResult> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
