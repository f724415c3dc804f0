/*
 * Opens the chosen statistics screen and passes the activity's metrics as the metrics_result
 * extra. If the screen needs pro and the pro check fails, the purchase dialog is shown instead.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.view.View;

import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;

class SelectStatClickListener implements View.OnClickListener {
	final boolean needsPro;
	final SelectStatActivity activity;
	final Class targetActivity;

	SelectStatClickListener(SelectStatActivity activity, boolean needsPro, Class targetActivity) {
		this.activity = activity;
		this.needsPro = needsPro;
		this.targetActivity = targetActivity;
	}

	@Override
	public void onClick(View v) {
		// This reduces to !needsPro || isTimestampEnabled: free screens always open, and pro
		// screens open only when that preference returns true.
		if (needsPro && Prefs.isTimestampEnabled(activity) || !needsPro) {
			Intent intent = new Intent(activity, targetActivity);
			intent.putExtra("metrics_result", activity.metrics);
			activity.startActivity(intent);
		} else {
			PurchaseUtils.showPurchaseDialog(activity);
		}
	}
}
