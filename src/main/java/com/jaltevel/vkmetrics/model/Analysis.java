/*
 * Bundles the results of one analysis: the word list plus activity, profanity and letter-frequency
 * objects, and turns the enabled words into labels. words is public and returned without copying,
 * so toggles made through the adapter and toWeightedWords see the same Word objects.
 */
package com.jaltevel.vkmetrics.model;

import com.jaltevel.vkmetrics.cloud.PlacedLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Analysis implements Serializable {
    public Word[] words;

    private final ActivityGrid activityGrid;
    private final ProfanityStats summary;
    private final LetterFrequency letterFrequency;

    public Analysis(Word[] words, ActivityGrid activityGrid, ProfanityStats summary, LetterFrequency letterFrequency) {
        this.words = words;
        this.activityGrid = activityGrid;
        this.summary = summary;
        this.letterFrequency = letterFrequency;
    }

    public Word[] getWords() {
        return this.words;
    }

    /**
     * Filters rather than maps: disabled words are skipped, order follows words, and with no word
     * enabled the result is an empty array.
     */
    public PlacedLabel[] toWeightedWords() {
        List<PlacedLabel> labels = new ArrayList<>();

        for (Word word : words) {
            if (word.isEnabled()) {
                labels.add(new PlacedLabel(word.getText(), word.getWeight()));
            }
        }

        return labels.toArray(new PlacedLabel[labels.size()]);
    }

    public ActivityGrid getActivityGrid() {
        return activityGrid;
    }

    public ProfanityStats getSummary() {
        return summary;
    }

    public LetterFrequency getLetterFrequency() {
        return letterFrequency;
    }
}
