/*
 * Click handler for one private-table row. It packs the chosen mode, the row's boot value, the
 * player count and the point into a JSON object, starts PlayingScreen with that JSON as the "DATA"
 * string extra, then closes the private-table dialog.
 */
package com.drarirel.ginrummy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

class StartGameListener implements View.OnClickListener {
    final DashBoard.PrivateTableAdapter parent;
    final int position;

    StartGameListener(DashBoard.PrivateTableAdapter adapter, int position) {
        this.parent = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.parent.dashBoard.animationHelper.playClick();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is read from a DashBoard array at its current selection index, so those
            // indices must be in range.
            jsonObject.put("mode", this.parent.dashBoard.gameModes[this.parent.dashBoard.modeIndex]);
            jsonObject.put("bootvalue", this.parent.bootValues.get(this.position));
            jsonObject.put("player", this.parent.dashBoard.playerCounts[this.parent.dashBoard.handIndex]);
            jsonObject.put("point", this.parent.dashBoard.betLevels[this.parent.dashBoard.dealerIndex]);
            Intent intent = new Intent(this.parent.dashBoard, PlayingScreen.class);
            intent.putExtra("DATA", jsonObject.toString());
            this.parent.dashBoard.startActivity(intent);
            this.parent.dashBoard.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog dialog = this.parent.dashBoard.privateTableDialog;
        // The null check covers the case where the dialog was never created.
        if (dialog != null) {
            PreferenceManager.dismissDialogSafely(dialog);
        }
    }
}
