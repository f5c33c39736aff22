/*
 * Click handler for one row of the dashboard's point table. It saves the row's point value as the
 * default for the game type picked by flipCount, shows that value on the type's label, closes
 * resultDialog and opens the choose-player dialog.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class PointButtonListener implements View.OnClickListener {
    final DashBoard.TableSelectAdapter parent;
    final int position;

    PointButtonListener(DashBoard.TableSelectAdapter tableSelectAdapter, int position) {
        this.parent = tableSelectAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parent.dashBoard.animationHelper.playClick();
        // flipCount 0, 1 and 2 map to the gin, straight and Oklahoma defaults; any other value
        // stores nothing.
        switch (this.parent.dashBoard.flipCount) {
            case 0:
                PreferenceManager.setGinDefaultPoint(this.parent.points.get(this.position).intValue());
                break;
            case 1:
                PreferenceManager.setStraightDefaultPoint(this.parent.points.get(this.position).intValue());
                break;
            case 2:
                PreferenceManager.setOklahomaDefaultPoint(this.parent.points.get(this.position).intValue());
                break;
        }
        // flipCount is also an array index here, e.g. flipCount 1 with a point of 100 sets
        // pointTexts[1] to "Point : 100".
        this.parent.dashBoard.pointTexts[this.parent.dashBoard.flipCount].setText("Point : " + this.parent.points.get(this.position));
        PreferenceManager.dismissDialogSafely(this.parent.dashBoard.resultDialog);
        this.parent.dashBoard.showChoosePlayerDialog();
    }
}
