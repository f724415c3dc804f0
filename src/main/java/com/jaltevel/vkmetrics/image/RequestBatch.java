/*
 * Runs queued VK requests one at a time, with completed serving both as a counter and as the index
 * of the next request. start stores the callback and runs the first request, and each listener
 * call funnels into onRequestDone. That method reports the response, advances completed, reports
 * progress and starts the next request. Requests must be enqueued before start, which is called
 * once.
 */
package com.jaltevel.vkmetrics.image;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs queued VK requests one after another. A failed request is logged and skipped.
 */
public class RequestBatch {
    private final List<VKRequest> queue = new ArrayList<>();
    private BatchCallback callback;
    private int completed;
    private boolean stopped;

    public void enqueue(VKRequest request) {
        queue.add(request);
    }

    public void start(BatchCallback callback) {
        this.callback = callback;
        runNext();
    }

    /**
     * Requests that have not run yet are dropped, and no callback follows.
     */
    public void stop() {
        stopped = true;
    }

    public int countCompleted() {
        return completed;
    }

    void runNext() {
        if (stopped) {
            return;
        }
        // An empty queue meets this condition at once, so onFinished fires without any request
        // running.
        if (completed == queue.size()) {
            callback.onFinished();
            return;
        }
        queue.get(completed).executeWithListener(new BatchRequestListener(this));
    }

    void onRequestDone(VKResponse response) {
        // A response that arrives after stop is ignored, so completed stops advancing and no
        // further callbacks fire.
        if (stopped) {
            return;
        }
        // Null comes from onError, so a failed request gets no onResponse call but still counts as
        // completed.
        if (response != null) {
            callback.onResponse(response);
        }
        completed++;
        // For example, after 3 of 4 requests the progress is 0.75, with failed requests counted as
        // done.
        callback.onProgress((float) completed / queue.size());
        runNext();
    }

    static class BatchRequestListener extends VKRequest.VKRequestListener {
        final RequestBatch batch;

        BatchRequestListener(RequestBatch batch) {
            this.batch = batch;
        }

        @Override
        public void onComplete(VKResponse response) {
            batch.onRequestDone(response);
        }

        @Override
        public void onError(VKError error) {
            TagLog.error("RequestBatch", "Request failed: " + error);
            batch.onRequestDone(null);
        }
    }
}
