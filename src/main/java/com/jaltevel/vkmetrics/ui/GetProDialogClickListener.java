/*
 * Handles the pro dialog's activate button: it notifies the dialog's listener when one is set,
 * then dismisses the dialog in every case.
 */
package com.jaltevel.vkmetrics.ui;

import android.view.View;

class GetProDialogClickListener implements View.OnClickListener {
	final GetProDialogFragment dialog;

	GetProDialogClickListener(GetProDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onActivate();
		}
		dialog.dismiss();
	}
}
