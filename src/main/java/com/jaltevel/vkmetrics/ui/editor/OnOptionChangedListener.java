/*
 * Callback through which an editor section reports the newly picked option index.
 */
package com.jaltevel.vkmetrics.ui.editor;

public interface OnOptionChangedListener {
    void onOptionChanged(SectionType type, int optionIndex);
}
