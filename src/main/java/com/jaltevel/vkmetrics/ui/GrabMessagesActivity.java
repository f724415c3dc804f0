/*
 * Drives the message download: the start button launches GrabMessagesService with a
 * GrabDataProgressReceiver bound to this activity, and the service's progress, error and
 * completion come back through the GrabCallback methods here. Each callback posts its view change
 * through runOnUiThread, and setLoading switches between the start and loading containers. If the
 * service is already running when the screen is created, the loading view is shown straight away.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.service.GrabCallback;
import com.jaltevel.vkmetrics.service.GrabDataProgressReceiver;
import com.jaltevel.vkmetrics.service.GrabMessagesService;
import com.vk.sdk.VKSdk;

public class GrabMessagesActivity extends BaseActivity implements GrabCallback {

    private View loadingContainer;
    private View startContainer;
    private TextView progressText;

    /**
     * Set by startGrabbing and used to stop the service; it stays null until grabbing starts in
     * this instance, which cancelGrabbing checks.
     */
    private Intent serviceIntent;

    void setLoading(boolean loading) {
        if (loading) {
            startContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            startContainer.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a fraction to a whole percent by truncation: 0.456 shows "45" and 1.0 shows "100".
     */
    void setProgressValue(float progress) {
        int progressInt = (int) (100 * progress);
        progressText.setText(String.valueOf(progressInt));
    }

    private void loginVk() {
        VKSdk.initialize(new GrabMessagesVkListener(this),
                "YOUR_VK_APP_ID");
        if (!VKSdk.wakeUpSession()) {
            VKSdk.authorize("messages");
        }
    }

    /**
     * The view switches and the counter resets to 0 before the service starts, so the first
     * progress callback lands on a clean display.
     */
    final void startGrabbing() {
        setLoading(true);
        setProgressValue(0);
        serviceIntent = new Intent(this, GrabMessagesService.class);
        serviceIntent.putExtra("receiver", new GrabDataProgressReceiver(this));
        startService(serviceIntent);
    }

    /**
     * The view always returns to the start state; the service is stopped only if this instance
     * started it.
     */
    final void cancelGrabbing() {
        setLoading(false);
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public void onProgress(float progress) {
        runOnUiThread(new GrabMessagesProgressRunnable(this, progress));
    }

    @Override
    public void onError(String message) {
        // The service is stopped before the UI update is posted.
        stopService(serviceIntent);
        runOnUiThread(new GrabMessagesUpdateRunnable(this));
    }

    @Override
    public void onComplete() {
        // The service is stopped before the next screen is opened from the UI thread.
        stopService(serviceIntent);
        runOnUiThread(new OpenSelectMessagesRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_data);
        loginVk();
        startContainer = findViewById(R.id.start_container);
        loadingContainer = findViewById(R.id.loading_container);
        progressText = (TextView) findViewById(R.id.progress);
        findViewById(R.id.start_button).setOnClickListener(new GrabMessagesStartListener(this));
        findViewById(R.id.cancel_button).setOnClickListener(new GrabMessagesStopListener(this));

        // Only the view is restored here; serviceIntent stays null after recreation.
        if (GrabMessagesService.isRunning()) {
            setLoading(true);
        }
    }
}
