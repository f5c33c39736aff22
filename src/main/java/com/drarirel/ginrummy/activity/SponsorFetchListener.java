package com.drarirel.ginrummy.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Shows the more-games banner from remote config after a fetch completes.
 */
class SponsorFetchListener implements c.c.b.a.h.c_2<Void> {
    final DashBoard board;

    SponsorFetchListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void a(c.c.b.a.h.h<Void> task) {
        if (task.e()) {
            // Fetched values are activated only on success; otherwise earlier values are read.
            board.remoteConfig.a();
        }
        try {
            Logger.log(DashBoard.logPrefix + " responce " );
            // Missing keys throw and are only printed, leaving the banner hidden.
            JSONObject moreGame = new JSONObject(board.remoteConfig.a("mormegame"));
            ScreenScaler.moreGameIcon = moreGame.getString("icon");
            ScreenScaler.moreGameLink = moreGame.getString("link");
            ScreenScaler.moreGameName = moreGame.getString("name");
            board.levelText.setText(ScreenScaler.moreGameName);
            c.b.a.c_2.b(board.getApplicationContext()).a(ScreenScaler.moreGameIcon).a(board.backgroundImage);
            // Shown last, so a partly read config never reveals it.
            board.backLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
