/*
 * Static color tables: palettes holds 14 rows of five opaque colors each, built with Color.rgb,
 * and colors holds 11 single colors mixing Color.rgb with hex strings read by Color.parseColor.
 * All entries are packed ARGB ints computed once when the class loads. proVersionKey is a key
 * string kept here too.
 */
package com.jaltevel.vkmetrics;

import android.graphics.Color;

public class ColorPalette {
    /**
     * Public and not final, so any class can reassign this key at run time and every later reader
     * sees the new value.
     */
    public static String proVersionKey = "pro_version";

    /**
     * Rows are picked by index, so 0 to 13 is valid and any other row index throws
     * ArrayIndexOutOfBoundsException; Color.rgb always sets alpha to 255, so no palette color is
     * translucent.
     */
    public static final int[][] palettes = {
        {Color.rgb(43, 59, 0),      Color.rgb(99, 110, 0),      Color.rgb(247, 177, 0),     Color.rgb(235, 66, 0),      Color.rgb(107, 0, 25)},
        {Color.rgb(141, 195, 242),  Color.rgb(203, 228, 248),   Color.rgb(242, 242, 242),   Color.rgb(140, 191, 31),   Color.rgb(122, 166, 27)},
        {Color.rgb(2, 48, 89),      Color.rgb(63, 126, 166),    Color.rgb(242, 242, 242),   Color.rgb(217, 158, 50),    Color.rgb(191, 94, 10)},
        {Color.rgb(31, 2, 7),       Color.rgb(82, 3, 13),       Color.rgb(149, 7, 14),      Color.rgb(163, 35, 13),     Color.rgb(189, 86, 0)},
        {Color.rgb(99, 43, 37),     Color.rgb(181, 154, 75),    Color.rgb(48, 84, 81),      Color.rgb(105, 117, 55),    Color.rgb(120, 76, 46)},
        {Color.rgb(6, 66, 16),      Color.rgb(46, 86, 6),       Color.rgb(166, 156, 16),    Color.rgb(116, 96, 16),     Color.rgb(66, 46, 16)},
        {Color.rgb(204, 204, 204),  Color.rgb(153, 102, 102),   Color.rgb(102, 0, 0),       Color.rgb(51, 0, 0),        Color.rgb(102, 102, 102)},
        {Color.rgb(130, 108, 87),   Color.rgb(181, 105, 30),    Color.rgb(232, 97, 62),     Color.rgb(122, 235, 166),   Color.rgb(30, 181, 47)},
        {Color.rgb(91, 190, 236),   Color.rgb(156, 150, 29),    Color.rgb(232, 225, 66),    Color.rgb(181, 33, 54),     Color.rgb(156, 37, 53)},

        {Color.rgb(236, 132, 127),  Color.rgb(105, 28, 25),     Color.rgb(232, 28, 25),     Color.rgb(105, 58, 56),     Color.rgb(181, 49, 44)},
        {Color.rgb(255, 205, 102),  Color.rgb(156, 115, 31),    Color.rgb(232, 179, 70),    Color.rgb(16, 70, 156),     Color.rgb(70, 133, 232)},
        {Color.rgb(198, 255, 194),  Color.rgb(91, 156, 87),     Color.rgb(158, 232, 87),    Color.rgb(156, 72, 153),    Color.rgb(232, 153, 198)},
        {Color.rgb(50, 144, 191),   Color.rgb(33, 96, 127),     Color.rgb(66, 193, 255),    Color.rgb(17, 48, 64),      Color.rgb(60, 173, 229)},
        {Color.rgb(70, 137, 102),   Color.rgb(255, 240, 165),   Color.rgb(255, 176, 59),    Color.rgb(182, 73, 38),     Color.rgb(142, 40, 0)}
    };

    /**
     * parseColor turns each six-digit "#RRGGBB" string into the same opaque packed-int form that
     * Color.rgb gives for the first entry, so entries can be mixed freely.
     */
    public static final int[] colors = {
        Color.rgb(255, 255, 255),
        Color.parseColor("#E8EAF6"),
        Color.parseColor("#FCE4EC"),
        Color.parseColor("#E0F2F1"),
        Color.parseColor("#01579B"),
        Color.parseColor("#D50000"),
        Color.parseColor("#880E4F"),
        Color.parseColor("#212121"),
        Color.parseColor("#263238"),
        Color.parseColor("#3E2723"),
        Color.parseColor("#1B5E20")
    };
}
