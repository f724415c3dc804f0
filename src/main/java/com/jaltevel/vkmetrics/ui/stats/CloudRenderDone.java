package com.jaltevel.vkmetrics.ui.stats;

class CloudRenderDone implements Runnable {
    final CloudRenderThread renderTask;

    CloudRenderDone(CloudRenderThread renderThread) {
        this.renderTask = renderThread;
    }

    @Override
    public void run() {
        // Runs via runOnUiThread, since view updates must happen on the UI thread.
        // Shows the bitmap this thread drew, which a newer render may already have replaced on the
        // activity.
        renderTask.activity.wordCloudView.setImageBitmap(renderTask.bitmap, null, -1f, 1f);
        renderTask.activity.setLoading(false);
    }
}
