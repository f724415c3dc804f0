package com.jaltevel.vkmetrics.ui.stats;

class CloudRenderDone implements Runnable {
    final CloudRenderThread renderTask;

    CloudRenderDone(CloudRenderThread renderThread) {
        this.renderTask = renderThread;
    }

    @Override
    public void run() {
        // Runs via runOnUiThread, since view updates must happen on the UI thread.
        renderTask.activity.wordCloudView.setImageBitmap(renderTask.activity.cloudBitmap, null, -1f, 1f);
        renderTask.activity.setLoading(false);
    }
}
