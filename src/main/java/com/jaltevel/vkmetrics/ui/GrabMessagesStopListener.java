package com.jaltevel.vkmetrics.ui;

import android.view.View;

/**
 * Forwards any click to cancelGrabbing on the activity it holds.
 */
class GrabMessagesStopListener implements View.OnClickListener {
	final GrabMessagesActivity activity;

	GrabMessagesStopListener(GrabMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelGrabbing();
	}
}
