/*
 * Tallies a fixed set of characters and turns the tallies into shares. The constructor seeds every
 * tracked character with count 0, increment adds only to seeded keys, and computeFrequencies
 * divides each count by the total into probabilities indexed in russianChars order.
 * getProbabilities returns null until computeFrequencies has run.
 */
package com.jaltevel.vkmetrics.model;

import java.io.Serializable;

public class LetterFrequency implements Serializable {
    private CharCounts counts;
    private float[] probabilities;


    private static final String russianChars = "\u043e\u0435\u0430\u0438\u043d\u0442\u0441\u0440\u0432\u043b\u043a\u043c\u0434\u043f\u0443\u044f\u044b\u044c\u0433\u0437\u0431\u0447\u0439\u0445\u0436\u0448\u044e\u0446\u0449\u044d\u0444\u044a\u0451";
    /**
     * Reference values in descending order, one per tracked character at the same index; public
     * and not final, so the array can be replaced or edited.
     */
    public static float[] frequencies = {
            .10983f, .08483f, .07998f, .07367f, .067f,
            .06318f, .05473f, .04746f, .04533f, .04343f,
            .03486f, .03203f, .02977f, .02804f, .02615f,
            .02001f, .01898f, .01735f, .01687f, .01641f,
            .01592f, .01450f, .01208f, .00966f, .00940f,
            .00718f, .00639f, .00486f, .00361f, .00331f,
            .00267f, .00037f, .00013f
    };

    public LetterFrequency() {
        counts = new CharCounts(russianChars.length());

        for (int i = 0; i < russianChars.length(); i++) {
            // The stored zero is what marks a character as tracked for increment.
            counts.put(russianChars.codePointAt(i), 0);
        }
    }

    private int getCount(int ch) {
        return counts.get(ch);
    }

    public void computeFrequencies() {
        // A float total makes the division floating point; with no counts it stays 0 and each
        // probability becomes NaN.
        float totalCount = 0;

        for (int i = 0; i < russianChars.length(); i++) {
            totalCount += getCount(russianChars.codePointAt(i));
        }

        float[] probabilities = new float[russianChars.length()];

        for (int i = 0; i < russianChars.length(); i++) {
            // For example, counts of 3 and 1 with all others zero give 0.75 and 0.25.
            probabilities[i] = getCount(russianChars.codePointAt(i)) / totalCount;
        }

        this.probabilities = probabilities;
    }

    // Only letters of the tracked alphabet are counted
    public void increment(int ch) {
        // The -1 default tells an untracked character apart from a tracked one still at 0.
        int value = counts.get(ch, -1);
        if (value != -1) {
            counts.put(ch, value + 1);
        }
    }

    public float[] getProbabilities() {
        return probabilities;
    }
}
