package com.jaltevel.vkmetrics.cloud;

/**
 * Set on a label that was left out of the cloud; toString tells why.
 */
public class Marker {
    private final String reason;

    public Marker(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
