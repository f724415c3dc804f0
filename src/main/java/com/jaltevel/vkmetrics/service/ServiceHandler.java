/*
 * Handler bound to the service's background looper; every message it handles, whatever its arg1 or
 * data, calls startGrab on that thread.
 */
package com.jaltevel.vkmetrics.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {

    final GrabMessagesService service;

    public ServiceHandler(GrabMessagesService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.startGrab();
    }
}
