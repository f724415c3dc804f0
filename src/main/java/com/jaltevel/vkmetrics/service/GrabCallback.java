/*
 * Receives the progress, error text and completion that GrabDataProgressReceiver decodes.
 */
package com.jaltevel.vkmetrics.service;

public interface GrabCallback {
    void onProgress(float progress);
    void onError(String message);
    void onComplete();
}
