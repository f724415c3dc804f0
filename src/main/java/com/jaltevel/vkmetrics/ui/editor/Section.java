/*
 * Groups the options of one editor category: its SectionType, a tab icon and the index of the
 * chosen option, which starts at 0. Being Serializable, together with its OptionItems, lets it be
 * stored in a fragment's argument Bundle.
 */
package com.jaltevel.vkmetrics.ui.editor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Section implements Serializable {
    private int iconResId;
    private final SectionType type;
    private List<OptionItem> options;
    private int selectedIndex = 0;

    public Section(SectionType type, int iconResId) {
        this.iconResId = iconResId;
        this.type = type;
        options = new ArrayList<>();
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void addOption(OptionItem item) {
        this.options.add(item);
    }

    public List<OptionItem> getOptions() {
        return options;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SectionType getType() {
        return type;
    }
}
