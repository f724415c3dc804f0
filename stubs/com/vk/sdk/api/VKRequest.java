// Stand-in for the VK Android SDK's VKRequest: answers in-process from the JSON data file named by
// the system property vk.stub.data, and calls its listener on the main looper.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VKRequest {

    public final String methodName;
    private final VKParameters parameters;
    /** Requests started by executeAfterRequest, run once this one has completed. */
    private final List<Runnable> afterCompletion = new ArrayList<>();
    private boolean completed;

    public VKRequest(String method, VKParameters parameters) {
        this.methodName = method;
        this.parameters = parameters == null ? new VKParameters() : new VKParameters(parameters);
    }

    public void addExtraParameter(String key, Object value) {
        parameters.put(key, value);
    }

    /**
     * Computes the answer now, on the calling thread, and posts it to the listener on the main
     * looper.
     */
    public void executeWithListener(final VKRequestListener listener) {
        JSONObject json = null;
        VKError error = null;
        try {
            json = VKStubData.answer(methodName, parameters);
        } catch (Exception e) {
            error = new VKError(methodName + ": " + e.getMessage());
        }
        final JSONObject answer = json;
        final VKError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(listener, answer, failure);
            }
        });
    }

    /**
     * Runs this request once the other one has completed (its listener called, with a result or an
     * error), or at once if it already has.
     */
    public void executeAfterRequest(VKRequest request, final VKRequestListener listener) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                executeWithListener(listener);
            }
        };
        synchronized (request) {
            if (!request.completed) {
                request.afterCompletion.add(start);
                return;
            }
        }
        start.run();
    }

    private void deliver(VKRequestListener listener, JSONObject json, VKError error) {
        try {
            if (listener != null) {
                if (error == null) {
                    listener.onComplete(new VKResponse(json));
                } else {
                    listener.onError(error);
                }
            }
        } finally {
            List<Runnable> next;
            synchronized (this) {
                completed = true;
                next = new ArrayList<>(afterCompletion);
                afterCompletion.clear();
            }
            for (Runnable start : next) {
                start.run();
            }
        }
    }

    public static abstract class VKRequestListener {

        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }
}
