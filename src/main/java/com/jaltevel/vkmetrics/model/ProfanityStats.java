package com.jaltevel.vkmetrics.model;

import java.io.Serializable;

/**
 * Profane and clean shares of all words counted by the analysis.
 */
public class ProfanityStats implements Serializable {
    private final int wordsCount;
    private final int profanityCount;

    public ProfanityStats(int wordsCount, int profanityCount) {
        this.wordsCount = wordsCount;
        this.profanityCount = profanityCount;
    }

    /**
     * From 0 to 100; 0 when no word was counted.
     */
    public float getProfanityPercent() {
        return wordsCount == 0 ? 0 : 100f * profanityCount / wordsCount;
    }

    public int getProfaneCount() {
        return profanityCount;
    }

    public int getCleanCount() {
        return wordsCount - profanityCount;
    }
}
