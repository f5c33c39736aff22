/*
 * Toggles the shared Google API client from a dashboard button. When it is connected, the click
 * disconnects it at once and resets the button to its Connect look. Otherwise the click shows a
 * loader and calls connect. A null client makes the click do nothing.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

    class GoogleConnectClickListener implements View.OnClickListener {
        final DashBoard board;

        GoogleConnectClickListener(DashBoard board) {
            this.board = board;
        }

        public void onClick(View view) {
            if (DashBoard.googleApiClient != null && DashBoard.googleApiClient.isConnected()) {
                Logger.log(DashBoard.logPrefix + " google ma disconnect karo");
                DashBoard.googleApiClient.disconnect();
                // Background and text are changed together so the button reads Connect right after
                // the disconnect.
                this.board.actionButton.setBackgroundResource(R.drawable.btn_yes_normal);
                this.board.actionButton.setText("Connect");
            } else if (DashBoard.googleApiClient != null) {
                Logger.log(DashBoard.logPrefix + " google ma connect karo");
                PreferenceManager.showLoader(this.board, "Connecting...");
                // On this path the listener neither dismisses the loader nor changes the button;
                // it only starts the connect.
                DashBoard.googleApiClient.connect();
            }
        }
    }
