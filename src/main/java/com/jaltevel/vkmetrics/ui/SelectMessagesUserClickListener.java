/*
 * Binds one friend to a clickable view. A click launches analysis on the activity for that user's
 * userId, captured at construction.
 */
package com.jaltevel.vkmetrics.ui;

import android.view.View;

import com.jaltevel.vkmetrics.model.User;

class SelectMessagesUserClickListener implements View.OnClickListener {
	final SelectMessagesActivity activity;
	final User user;

	SelectMessagesUserClickListener(SelectMessagesActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		activity.launchAnalysis(user.userId);
	}
}
