/*
 * Error listener for Dexter permission requests. It keeps a dashboard reference but does nothing
 * with any error it receives.
 */
package com.drarirel.ginrummy.activity;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

class PermissionErrorListener implements PermissionRequestErrorListener {
    final DashBoard board;

    PermissionErrorListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onError(DexterError dexterError) {
    }
}
