/*
 * Starts a game from the dashboard's choose dialog. A click plays a sound, has the dashboard
 * decide its boot value, and packs mode, boot value, player count and the mode's default point
 * into JSON. That JSON string goes to PlayingScreen under the extra key DATA, and the choose
 * dialog is closed afterwards.
 */
package com.drarirel.ginrummy.activity;

import android.content.Intent;
import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

final class PlayerCountClickListener implements View.OnClickListener {
  final DashBoard board;
  /**
   * A selector rather than a count: 0 starts a two-player game and 1 a three-player game. Any
   * other value starts nothing but still closes the dialog.
   */
  final int playerCount;

  PlayerCountClickListener(DashBoard dashBoard, int playerCount) {
    this.board = dashBoard;
    this.playerCount = playerCount;
  }

  public void onClick(View view) {
    this.board.animationHelper.playClick();
    // Runs before bootValue is read into the JSON, so the JSON carries whatever value this call
    // leaves.
    this.board.decideBootValue();
    switch (this.playerCount) {
      case 0:
        JSONObject twoPlayerData = new JSONObject();
        try {
          twoPlayerData.put("mode", this.board.gameMode);
          twoPlayerData.put("bootvalue", this.board.bootValue);
          // For example, mode GINRUMMY gives mode GINRUMMY, bootvalue from the dashboard, player
          // 2, and point from getGinDefaultPoint.
          twoPlayerData.put("player", 2);
          // An unknown mode adds no "point" key.
          switch (this.board.gameMode) {
            case "GINRUMMY":
              twoPlayerData.put("point", PreferenceManager.getGinDefaultPoint());
              break;
            case "STRAIGHT":
              twoPlayerData.put("point", PreferenceManager.getStraightDefaultPoint());
              break;
            case "OKLAHOMA":
              twoPlayerData.put("point", PreferenceManager.getOklahomaDefaultPoint());
              break;
          }
          Intent intent = new Intent(this.board, PlayingScreen.class);
          intent.putExtra("DATA", twoPlayerData.toString());
          this.board.startActivity(intent);
          this.board.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 1:
        JSONObject threePlayerData = new JSONObject();
        try {
          threePlayerData.put("mode", this.board.gameMode);
          threePlayerData.put("bootvalue", this.board.bootValue);
          threePlayerData.put("player", 3);
          switch (this.board.gameMode) {
            case "GINRUMMY":
              threePlayerData.put("point", PreferenceManager.getGinDefaultPoint());
              break;
            case "STRAIGHT":
              threePlayerData.put("point", PreferenceManager.getStraightDefaultPoint());
              break;
            case "OKLAHOMA":
              threePlayerData.put("point", PreferenceManager.getOklahomaDefaultPoint());
              break;
          }
          Intent intent = new Intent(this.board, PlayingScreen.class);
          intent.putExtra("DATA", threePlayerData.toString());
          this.board.startActivity(intent);
          this.board.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
    }
    // Reached after either case and also for any other selector value.
    PreferenceManager.dismissDialogSafely(this.board.chooseDialog);
  }
}
