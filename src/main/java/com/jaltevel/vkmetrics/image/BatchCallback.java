package com.jaltevel.vkmetrics.image;

import com.vk.sdk.api.VKResponse;

/**
 * Hears each response of a RequestBatch, the share done after each request, and the end.
 */
public interface BatchCallback {
    void onResponse(VKResponse response);

    void onProgress(float progress);

    void onFinished();
}
