package com.jaltevel.vkmetrics.ui;

import android.view.View;

class SelectMessagesReloadListener implements View.OnClickListener {
	final SelectMessagesActivity activity;

	SelectMessagesReloadListener(SelectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Always reloads with argument 0, whichever view was clicked.
		activity.reload(0);
	}
}
