/*
 * Callback that the pro dialog invokes when its activate button is clicked.
 */
package com.jaltevel.vkmetrics.ui;

public interface ProActivationListener {
	void onActivate();
}
