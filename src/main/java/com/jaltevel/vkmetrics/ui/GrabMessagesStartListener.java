/*
 * Forwards every click to the activity's startGrabbing, whichever view it is attached to.
 */
package com.jaltevel.vkmetrics.ui;

import android.view.View;

class GrabMessagesStartListener implements View.OnClickListener {
	final GrabMessagesActivity activity;

	GrabMessagesStartListener(GrabMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startGrabbing();
	}
}
