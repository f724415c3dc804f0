/*
 * Holds a progress value fixed at construction and passes it to the activity's setProgressValue
 * each time it runs.
 */
package com.jaltevel.vkmetrics.ui;

class GrabMessagesProgressRunnable implements Runnable {
	final GrabMessagesActivity activity;
	final float progress;
	GrabMessagesProgressRunnable(GrabMessagesActivity activity, float progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void run() {
		activity.setProgressValue(progress);
	}
}
