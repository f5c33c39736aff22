// Stand-in for Google Play services' Status of a finished call.
package com.google.android.gms.common.api;

public final class Status {
    final int statusCode;
    final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Only code 0 counts as success here, whereas the real Status also counts negative codes.
     */
    public boolean isSuccess() {
        return statusCode == 0;
    }
}
