// Stand-in for Google Play services' PendingResult: the in-process stand-ins finish at once.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
