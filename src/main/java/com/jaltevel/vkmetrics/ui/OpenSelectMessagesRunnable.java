/*
 * When run, starts SelectMessagesActivity from the grab screen using an explicit intent with no
 * extras.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;

class OpenSelectMessagesRunnable implements Runnable {
	final GrabMessagesActivity activity;

	OpenSelectMessagesRunnable(GrabMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, SelectMessagesActivity.class);
		activity.startActivity(intent);
	}
}
