/*
 * Switches the dashboard's name field between editing and display as its check box toggles.
 * Unchecking shows the editor filled with the stored user name. Checking validates the trimmed
 * text, saves it and shows it both in the text view and in the dashboard's name label.
 */
package com.drarirel.ginrummy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.drarirel.ginrummy.util.PreferenceManager;

class NameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DashBoard board;
    final EditText nameInput;
    final CheckBox nameCheck;
    final TextView nameText;

    NameCheckListener(DashBoard dashBoard, TextView textView, EditText editText, CheckBox checkBox) {
        board = dashBoard;
        nameText = textView;
        nameInput = editText;
        nameCheck = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        board.animationHelper.playClick();
        if (!isChecked) {
            // Edit mode reloads the input from preferences, so any unsaved text is replaced.
            nameText.setVisibility(View.GONE);
            nameInput.setVisibility(View.VISIBLE);
            nameInput.setText(PreferenceManager.getUserName());
        } else {
            String name = nameInput.getText().toString().trim();
            // Input is trimmed first. For example, "  Ann  " is saved as "Ann", while "   " trims
            // to empty and is rejected.
            if (TextUtils.isEmpty(name) || name.equals(" ")) {
                // Rejected names uncheck the box, so the editor stays open for another try, and
                // show an alert; nothing is saved.
                nameCheck.setChecked(false);
                // setChecked(false) calls this listener again, so the edit branch has already
                // reloaded the stored name before the alert appears.
                board.showAlertDialog("ALERT", "PLEASE ENTERED VALID NAME.", "OK");
                return;
            }
            PreferenceManager.setUserName(name);
            nameInput.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(PreferenceManager.getUserName());
            // The dashboard's own label is updated too, so both places show the saved name.
            board.nameText.setText(PreferenceManager.getUserName());
        }
    }
}
