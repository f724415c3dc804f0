/*
 * Closes the user picker from its cancel button, using the DialogInterface handed to onClick
 * rather than the stored fragment.
 */
package com.jaltevel.vkmetrics.ui.friends;

import android.content.DialogInterface;

class UserDismissListener implements DialogInterface.OnClickListener {
    final UserPickerDialog dialog;

    UserDismissListener(UserPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
