/*
 * Shows the pro-only dialog with a title and one activate button. The button's click goes through
 * GetProDialogClickListener to the listener set here.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltevel.vkmetrics.R;

public class GetProDialogFragment extends DialogFragment {
	/**
	 * This may stay null, and the click handler then only dismisses the dialog.
	 */
	ProActivationListener listener;

	public void setListener(ProActivationListener listener) {
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(R.string.only_in_pro);
		// The layout is inflated with no parent, so layout params that depend on a container are
		// not applied to its root.
		View view = inflater.inflate(R.layout.dialog_get_pro, null);
		Button button = (Button) view.findViewById(R.id.activate_pro_button);
		button.setOnClickListener(new GetProDialogClickListener(this));
		return view;
	}
}
