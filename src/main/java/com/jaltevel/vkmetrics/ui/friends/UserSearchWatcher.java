/*
 * Reruns the dialog's search with the whole typed text after each edit; the two other callbacks do
 * nothing.
 */
package com.jaltevel.vkmetrics.ui.friends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the profiles again with every change of the typed text.
 */
class UserSearchWatcher implements TextWatcher {
    final UserPickerDialog dialog;

    UserSearchWatcher(UserPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the full current text, not the changed span, so each search sees the whole query.
        dialog.search(s.toString());
    }
}
