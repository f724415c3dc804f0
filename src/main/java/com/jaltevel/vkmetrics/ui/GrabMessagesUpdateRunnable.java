/*
 * When run, turns off the activity's loading state by calling setLoading(false), and does nothing
 * else.
 */
package com.jaltevel.vkmetrics.ui;

class GrabMessagesUpdateRunnable implements Runnable {
	final GrabMessagesActivity activity;

	GrabMessagesUpdateRunnable(GrabMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setLoading(false);
	}
}
