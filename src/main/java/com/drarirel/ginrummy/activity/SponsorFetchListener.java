/*
 * Completes a remote config fetch and fills the dashboard's promotion area from one JSON string
 * value. Fetched values are activated only when the task succeeded; otherwise the read uses
 * whatever values are already active. The icon, link and name go into static ScreenScaler fields,
 * the name and icon are shown, and backLayout becomes visible.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;

class SponsorFetchListener implements OnCompleteListener<Void> {
    final DashBoard board;

    SponsorFetchListener(DashBoard dashBoard) {
        board = dashBoard;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            board.remoteConfig.activateFetched();
        }
        try {
            Logger.log(DashBoard.logPrefix + " responce " );
            // A malformed value or a missing key throws JSONException, which skips the display and
            // leaves backLayout unchanged. Fields set before the failing key keep their new
            // values.
            JSONObject moreGame = new JSONObject(board.remoteConfig.getString("mormegame"));
            ScreenScaler.moreGameIcon = moreGame.getString("icon");
            ScreenScaler.moreGameLink = moreGame.getString("link");
            ScreenScaler.moreGameName = moreGame.getString("name");
            board.levelText.setText(ScreenScaler.moreGameName);
            // Glide loads the icon URL asynchronously into backgroundImage, using the application
            // context.
            Glide.with(board.getApplicationContext()).load(ScreenScaler.moreGameIcon).into(board.backgroundImage);
            board.backLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
