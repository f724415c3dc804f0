/*
 * Turns the service's result codes into GrabCallback calls: 0 is completion, 1 an error read from
 * the "error" string, 2 progress read from the "progress" float; any other code is ignored.
 */
package com.jaltevel.vkmetrics.service;

import android.os.Bundle;
import android.os.ResultReceiver;

public class GrabDataProgressReceiver extends ResultReceiver {
    private final GrabCallback listener;

    public GrabDataProgressReceiver(GrabCallback listener) {
        // With a null handler, onReceiveResult runs on the thread that calls send.
        super(null);
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case 0:
                listener.onComplete();
                break;
            case 1:
                listener.onError(resultData.getString("error"));
                break;
            case 2:
                listener.onProgress(resultData.getFloat("progress"));
                break;
        }
    }
}
