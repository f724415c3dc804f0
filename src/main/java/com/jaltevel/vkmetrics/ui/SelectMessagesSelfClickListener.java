package com.jaltevel.vkmetrics.ui;

import android.view.View;

class SelectMessagesSelfClickListener implements View.OnClickListener {
	final SelectMessagesActivity activity;

	SelectMessagesSelfClickListener(SelectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Always analyses sender 0, the user's own messages, whichever view was clicked.
		activity.launchAnalysis(0);
	}
}
