/*
 * Button listener for dialogs that cancels whichever dialog was clicked, whatever the button id.
 */
package com.drarirel.ginrummy.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final DashBoard dashBoard;

    CancelDialogListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int id) {
        // cancel() also fires any cancel listener set on the dialog, which a plain dismiss() would
        // not.
        dialog.cancel();
    }
}
