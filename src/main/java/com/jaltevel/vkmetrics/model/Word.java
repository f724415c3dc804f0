package com.jaltevel.vkmetrics.model;

import java.io.Serializable;

/**
 * One counted word of an Analysis. Words start enabled; SelectWordsActivity toggles the flag and
 * only enabled words reach the cloud.
 */
public class Word implements Serializable {
    private final String text;
    private final int weight;
    private boolean enabled = true;

    public Word(String text, int weight) {
        this.text = text;
        this.weight = weight;
    }

    public String getText() {
        return text;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
