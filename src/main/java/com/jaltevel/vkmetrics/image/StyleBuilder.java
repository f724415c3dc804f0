package com.jaltevel.vkmetrics.image;

import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.cloud.Style;
import com.jaltevel.vkmetrics.cloud.WordCloudDrawer;
import com.jaltevel.vkmetrics.ui.editor.Section;
import com.jaltevel.vkmetrics.ui.editor.SectionType;

import java.util.List;
import java.util.Random;

/**
 * Applies the cloud editor's options to a drawer; CloudRenderThread paints the background.
 */
public class StyleBuilder {
    /** Text sizes of the lightest and heaviest word per font size option: normal, small, large. */
    private static final float[][] SIZE_RANGES = {{0.02f, 0.11f}, {0.012f, 0.06f}, {0.03f, 0.15f}};

    private static final String[] FONTS = {"movavi", "bebas", "lobster", "mail", "rex", "roboto"};

    private static final float[] HEX_ANGLES = {0, 60, -60};

    /** Colours and angles come from separate generators, so changing one option keeps the other. */
    public static void buildStyle(WordCloudDrawer drawer, List<Section> sections, long seed) {
        int[] palette = ColorPalette.palettes[selected(sections, SectionType.SECTION_COLOR)];
        float[] sizes = SIZE_RANGES[selected(sections, SectionType.SECTION_FONT_SIZE)];
        drawer.setSizeRange(sizes[0], sizes[1]);
        drawer.setFontAsset("fonts/" + FONTS[selected(sections, SectionType.SECTION_FONT)] + ".ttf");
        int angleOption = selected(sections, SectionType.SECTION_ANGLE);

        Random seeds = new Random(seed);
        Random colors = new Random(seeds.nextLong());
        Random angles = new Random(seeds.nextLong());
        Style[] styles = new Style[drawer.getWordCount()];
        for (int i = 0; i < styles.length; i++) {
            styles[i] = new Style(palette[colors.nextInt(palette.length)], pickAngle(angleOption, angles));
        }
        drawer.setStyles(styles);
    }

    private static int selected(List<Section> sections, SectionType type) {
        return sections.get(type.ordinal()).getSelectedIndex();
    }

    /** Options: mostly horizontal, horizontal, cross, diagonal, random, hex, heap. */
    private static float pickAngle(int option, Random random) {
        switch (option) {
            case 0:
                return random.nextInt(5) == 0 ? 90 : 0;
            case 2:
                return random.nextBoolean() ? 90 : 0;
            case 3:
                return random.nextBoolean() ? 45 : -45;
            case 4:
                return random.nextFloat() * 180 - 90;
            case 5:
                return HEX_ANGLES[random.nextInt(HEX_ANGLES.length)];
            case 6:
                return random.nextFloat() * 40 - 20;
            default:
                return 0;
        }
    }
}
