package com.jaltevel.vkmetrics.image;

/**
 * An activity that hosts the purchase dialog. onDismissed is called when the user asks to
 * activate pro, and starts the purchase.
 */
public interface DialogHost {
    void onDismissed();
}
