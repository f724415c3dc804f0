/*
 * Downloads messages in a chain of asynchronous steps: startGrab loads the profile,
 * SelfProfileListener loads friends, FriendsListener saves them and calls fetchMessageCounts, and
 * MessageCountListener passes both totals to requestMessages. GrabSessionListener then stores each
 * page and ends with finishGrab. Progress, errors and completion go to the ResultReceiver from the
 * start intent as codes 2, 1 and 0, and progress also updates notification 1. Several listeners
 * stop the chain once the static running flag is cleared.
 */
package com.jaltevel.vkmetrics.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.database.DatabaseHelper;
import com.jaltevel.vkmetrics.model.ChatMembers;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.RequestBatch;
import com.jaltevel.vkmetrics.image.TagLog;
import com.jaltevel.vkmetrics.ui.GrabMessagesActivity;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class GrabMessagesService extends Service {

    static final String tag = TagLog.tagFor(GrabMessagesService.class);
    RequestBatch batchLoader;
    private ServiceHandler handler;
    private ResultReceiver resultReceiver;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    ChatMembers userStore;
    /**
     * Static, so every instance shares it; set in startGrab, cleared only in onDestroy.
     */
    private static boolean running = false;
    DatabaseHelper database;

    /**
     * Progress is a fraction: 0.456 becomes 45 on the 0 to 100 bar. Nothing is sent once running
     * is false. The null check covers the call from startGrab, which runs before
     * setupNotification.
     */
    void reportProgress(float progress) {
        if (!isRunning()) {
            return;
        }

        Bundle data = new Bundle();
        data.putFloat("progress", progress);
        resultReceiver.send(2, data);

        if (notificationBuilder != null && notificationManager != null) {
            notificationBuilder.setProgress(100, (int) (progress * 100), false);
            Notification notification = notificationBuilder.build();
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Pages of 2200 are queued, incoming first and then outgoing, and one RequestBatch runs them
     * all with GrabSessionListener.
     */
    final void requestMessages(int inCount, int outCount) {
        int requestLimit = 2200;

        // The division is on ints, so ceil gets a whole number: 5000 gives 2, then 3 after the
        // increment, for offsets 0, 2200 and 4400; 4400 also gives 3, and 0 still gives one
        // request at offset 0.
        int inSteps = (int)Math.ceil(inCount / requestLimit);
        int outSteps = (int) Math.ceil(outCount / requestLimit);

        // one extra request covers the remainder left by the integer division
        inSteps++;
        outSteps++;

        batchLoader = new RequestBatch();
        for (int i = 0; i < inSteps; i++) {
            VKParameters parameters = new VKParameters();
            parameters.put("out", 0);
            parameters.put("offset", i * requestLimit);
            VKRequest request = new VKRequest("execute.getMessages", parameters);
            batchLoader.enqueue(request);
        }
        for (int i=0; i < outSteps; i++) {
            VKParameters parameters = new VKParameters();
            parameters.put("out", 1);
            parameters.put("offset", i * requestLimit);
            VKRequest request = new VKRequest("execute.getMessages", parameters);
            batchLoader.enqueue(request);
        }
        TagLog.debug(tag, "Starting requests...");
        batchLoader.start(new GrabSessionListener(this));
    }

    /**
     * Unlike reportProgress, this sends even after running is false, and it leaves running
     * unchanged; getMessage may be null.
     */
    void reportError(Throwable error) {
        Bundle parameters = new Bundle();
        parameters.putString("error", error.getMessage());
        resultReceiver.send(1, parameters);
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * A second start while running only sends an error. The download flag is cleared before
     * fetching, and userStore must exist before loadSelfProfile because the listeners write into
     * it.
     */
    final void startGrab() {
        if (running) {
            reportError(new RuntimeException("Service already running"));
            return;
        }
        running = true;
        reportProgress(0);
        Prefs.setDownloaded(this, false);
        setupNotification();

        userStore = new ChatMembers();
        loadSelfProfile();
    }

    /**
     * Empties the message table, then asks for a single message per direction only to read each
     * total; the outgoing request is chained after the incoming one so its listener can read the
     * shared in total.
     */
    final void fetchMessageCounts() {
        clearMessages();

        TagLog.debug(tag, "Getting messages count...");
        VKParameters inParams = new VKParameters();
        inParams.put("count", 1);
        inParams.put("out", 0);
        VKRequest requestTotalIn = new VKRequest("messages.get", inParams);
        VKParameters outParams = new VKParameters();
        outParams.put("count", 1);
        outParams.put("out", 1);
        VKRequest requestTotalOut = new VKRequest("messages.get", outParams);

        final int[] inCount = new int[1];
        final int[] outCount = new int[1];

        requestTotalIn.executeWithListener(new InCountListener(this, inCount));
        requestTotalOut.executeAfterRequest(requestTotalIn,
                new MessageCountListener(this, outCount, inCount));
    }

    private void clearMessages() {
        database.getWritableDatabase().execSQL("DELETE FROM message");
    }

    private void loadSelfProfile() {
        VKRequest meRequest = VKApi.users().get();
        meRequest.addExtraParameter("fields", "photo_100");
        meRequest.executeWithListener(new SelfProfileListener(this));
    }

    /**
     * Asks for up to 10 friends with photo_100; FriendsListener continues the chain.
     */
    final void loadFriends() {
        VKParameters params = new VKParameters();
        params.put("fields", "photo_100");
        params.put("count", "10");
        params.put("order", "hints");
        VKRequest requestUsers = VKApi.friends().get(params);
        requestUsers.executeWithListener(new FriendsListener(this));
    }

    /**
     * Code 0 carries no bundle, which the receiver's completion case never reads. Notification 1
     * becomes dismissible and setProgress(0, 0, false) removes its bar; running stays true until
     * onDestroy.
     */
    final void finishGrab() {
        resultReceiver.send(0, null);

        notificationBuilder
                .setContentText(getString(R.string.notification_download_complete))
                .setProgress(0, 0, false);
        notificationManager.notify(
                1,
                notificationBuilder
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build()
        );
    }

    /**
     * The tap opens GrabMessagesActivity; FLAG_UPDATE_CURRENT keeps an existing PendingIntent and
     * replaces its extras.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, GrabMessagesActivity.class);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder
                .setContentTitle(getString(R.string.notification_loading_title))
                .setContentText(getString(R.string.notification_loading_message))
                .setSmallIcon(R.drawable.ic_notify_message_download)
                .setOngoing(true)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.primary))
                        .setContentIntent(
                        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        // startGrab runs on this background-priority thread rather than the main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        Looper serviceLooper = thread.getLooper();
        handler = new ServiceHandler(this, serviceLooper);
        database = new DatabaseHelper(this);
    }

    @Override
    public void onDestroy() {
        // Pending batch requests stop and the notification goes before running is cleared;
        // listeners firing later then see false and stop.
        if (batchLoader != null) {
            batchLoader.stop();
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        running = false;
        handler.getLooper().quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces the receiver, so results go to the latest caller; the posted message
        // only triggers startGrab.
        resultReceiver = intent.getParcelableExtra("receiver");

        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.setData(intent.getExtras());
        handler.sendMessage(msg);
        return START_NOT_STICKY;
    }
}
