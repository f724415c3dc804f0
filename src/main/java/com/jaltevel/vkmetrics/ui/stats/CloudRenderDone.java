package com.jaltevel.vkmetrics.ui.stats;

class CloudRenderDone implements Runnable {
    final CloudRenderThread renderThread;

    CloudRenderDone(CloudRenderThread renderThread) {
        this.renderThread = renderThread;
    }

    @Override
    public void run() {
        // Runs via runOnUiThread, since view updates must happen on the UI thread.
        // Shows the bitmap this thread drew, which a newer render may already have replaced on the
        // activity.
        renderThread.activity.wordCloudView.setImageBitmap(renderThread.bitmap, null, -1f, 1f);
        renderThread.activity.setLoading(false);
    }
}
