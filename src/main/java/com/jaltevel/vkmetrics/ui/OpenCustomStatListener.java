/*
 * On any click, opens CustomStatActivity from the select-messages screen using an explicit intent
 * with no extras.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.view.View;

class OpenCustomStatListener implements View.OnClickListener {
	final SelectMessagesActivity activity;

	OpenCustomStatListener(SelectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CustomStatActivity.class);
		activity.startActivity(intent);
	}
}
