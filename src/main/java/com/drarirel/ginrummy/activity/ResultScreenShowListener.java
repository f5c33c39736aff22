/*
 * On click, hands tieDialog to PreferenceManager.dismissDialogSafely and then makes newRoundButton
 * visible, in that order.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.drarirel.ginrummy.util.PreferenceManager;

class ResultScreenShowListener implements View.OnClickListener {
    final ResultScreen screen;

    ResultScreenShowListener(ResultScreen resultScreen) {
        this.screen = resultScreen;
    }

    public void onClick(View view) {
        PreferenceManager.dismissDialogSafely(this.screen.tieDialog);
        // The button appears only after the dialog is dismissed.
        this.screen.newRoundButton.setVisibility(View.VISIBLE);
    }
}
