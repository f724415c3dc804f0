package com.jaltevel.vkmetrics.image;

import com.jaltevel.vkmetrics.ui.ProActivationListener;

/**
 * Passes the purchase dialog's activate button on to the hosting activity.
 */
class HostActivationListener implements ProActivationListener {
    final DialogHost host;

    HostActivationListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public void onActivate() {
        host.onDismissed();
    }
}
