package com.drarirel.ginrummy.activity;

import android.content.Intent;
import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a game from the player-count dialog; playerCount 0 means two players, 1 means three.
 */
final class PlayerCountClickListener implements View.OnClickListener {
  final DashBoard board;
  final int playerCount;

  PlayerCountClickListener(DashBoard dashBoard, int playerCount) {
    this.board = dashBoard;
    this.playerCount = playerCount;
  }

  public void onClick(View view) {
    this.board.animationHelper.playClick();
    // Boot value is decided before it is copied into the launch data.
    this.board.decideBootValue();
    switch (this.playerCount) {
      case 0:
        // Launch data is JSON: mode, boot value, player count and the mode's default target
        // points.
        JSONObject twoPlayerData = new JSONObject();
        try {
          twoPlayerData.put("mode", this.board.gameMode);
          twoPlayerData.put("bootvalue", this.board.bootValue);
          twoPlayerData.put("player", 2);
          String str = this.board.gameMode;
          // The hash code only narrows the branch; equals() confirms the match, so a hash
          // collision cannot pick a wrong mode.
          int hashCode = str.hashCode();
          // Map the game mode to 0 (gin), 1 (straight), 2 (oklahoma) or -1
          int i;
          if (hashCode != -1724867846) {
            if (hashCode != 324429996) {
              if (hashCode == 1860152682 && str.equals("GINRUMMY")) {
                i = 0;
              } else {
                i = -1;
              }
            } else if (str.equals("OKLAHOMA")) {
              i = 2;
            } else {
              i = -1;
            }
          } else if (str.equals("STRAIGHT")) {
            i = 1;
          } else {
            i = -1;
          }
          // An unknown mode yields -1, which adds no "point" key.
          switch (i) {
            case 0:
              twoPlayerData.put("point", PreferenceManager.getGinDefaultPoint());
              break;
            case 1:
              twoPlayerData.put("point", PreferenceManager.getStraightDefaultPoint());
              break;
            case 2:
              twoPlayerData.put("point", PreferenceManager.getOklahomaDefaultPoint());
              break;
          }
          // The JSON travels as a string extra under "DATA".
          Intent intent = new Intent(this.board, PlayingScreen.class);
          intent.putExtra("DATA", twoPlayerData.toString());
          this.board.startActivity(intent);
          this.board.overridePendingTransition(R.anim.transition_in, R.anim.none);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 1:
        // Same as the two-player case except "player" is 3.
        JSONObject threePlayerData = new JSONObject();
        try {
          threePlayerData.put("mode", this.board.gameMode);
          threePlayerData.put("bootvalue", this.board.bootValue);
          threePlayerData.put("player", 3);
          String str = this.board.gameMode;
          int hashCode = str.hashCode();
          int i;
          if (hashCode != -1724867846) {
            if (hashCode != 324429996) {
              if (hashCode == 1860152682 && str.equals("GINRUMMY")) {
                i = 0;
              } else {
                i = -1;
              }
            } else if (str.equals("OKLAHOMA")) {
              i = 2;
            } else {
              i = -1;
            }
          } else if (str.equals("STRAIGHT")) {
            i = 1;
          } else {
            i = -1;
          }
          switch (i) {
            case 0:
              threePlayerData.put("point", PreferenceManager.getGinDefaultPoint());
              break;
            case 1:
              threePlayerData.put("point", PreferenceManager.getStraightDefaultPoint());
              break;
            case 2:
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
    // The choose dialog closes for any playerCount, even one that starts no game.
    PreferenceManager.dismissDialogSafely(this.board.chooseDialog);
  }
}
