/*
 * Serializable holder of one option's icon resource id, so sections can travel in Bundles.
 */
package com.jaltevel.vkmetrics.ui.editor;

import java.io.Serializable;

public class OptionItem implements Serializable {
    private int iconResId;

    public OptionItem(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
