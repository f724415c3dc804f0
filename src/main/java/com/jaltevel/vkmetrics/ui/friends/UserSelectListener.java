/*
 * Passes the tapped profile to the picker's UserPickListener when one is set, then closes the
 * picker either way.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.ui.friends.adapter.ContactClickListener;

class UserSelectListener implements ContactClickListener {
    final UserPickerDialog dialog;

    UserSelectListener(UserPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onContactClick(User profile) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onUserSelected(profile);
        }
        this.dialog.dismiss();
    }
}
