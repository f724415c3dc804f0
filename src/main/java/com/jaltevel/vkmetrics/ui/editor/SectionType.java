/*
 * Editor categories: color, background, font size, font and angle.
 */
package com.jaltevel.vkmetrics.ui.editor;

public enum SectionType {
    SECTION_COLOR,
    SECTION_BG,
    SECTION_FONT_SIZE,
    SECTION_FONT,
    SECTION_ANGLE
}
