// Stand-in for the Groundy library's CallbacksReceiver class, for this app.
package com.peltadex.groundy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.peltadex.groundy.a.c;
import com.peltadex.groundy.a.e;
import com.peltadex.groundy.a.f;
import com.peltadex.groundy.a.g;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Takes a task's outcome from the worker thread and, on the main thread, calls the callback's
 * public methods annotated for that task class: @e on start, @f on success, @c on failure.
 */
public class CallbacksReceiver extends ResultReceiver {

    static final int STARTED = 1;
    static final int SUCCEEDED = 2;
    static final int FAILED = 3;

    private static final AtomicLong lastId = new AtomicLong();
    private static final Map<Long, WeakReference<CallbacksReceiver>> parceled =
            new ConcurrentHashMap<Long, WeakReference<CallbacksReceiver>>();

    /**
     * Parcels carry only an id; reading one back gives the live receiver written under it, in
     * this process. An id whose receiver is gone gives a receiver with no callback.
     */
    public static final Parcelable.Creator<CallbacksReceiver> CREATOR = new Parcelable.Creator<CallbacksReceiver>() {
        @Override
        public CallbacksReceiver createFromParcel(Parcel in) {
            WeakReference<CallbacksReceiver> written = parceled.get(in.readLong());
            CallbacksReceiver receiver = written == null ? null : written.get();
            return receiver != null ? receiver : new CallbacksReceiver(null, null);
        }

        @Override
        public CallbacksReceiver[] newArray(int size) {
            return new CallbacksReceiver[size];
        }
    };

    private final long id = lastId.incrementAndGet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Class<? extends GroundyTask> taskClass;
    private final Object callback;

    CallbacksReceiver(Class<? extends GroundyTask> taskClass, Object callback) {
        // With no Handler, onReceiveResult runs on the sending thread; it posts to mainHandler.
        super(null);
        this.taskClass = taskClass;
        this.callback = callback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (Iterator<WeakReference<CallbacksReceiver>> it = parceled.values().iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        parceled.put(id, new WeakReference<CallbacksReceiver>(this));
        dest.writeLong(id);
    }

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(resultCode, resultData);
            }
        });
    }

    private void dispatch(int resultCode, Bundle resultData) {
        for (Method method : callback.getClass().getMethods()) {
            if (taskClass.equals(targetOf(method, resultCode))) {
                invoke(method, resultData);
            }
        }
    }

    /**
     * The task class named by the method's annotation for this result code, or null.
     */
    private static Class<?> targetOf(Method method, int resultCode) {
        switch (resultCode) {
            case STARTED:
                e started = method.getAnnotation(e.class);
                return started == null ? null : started.a();
            case SUCCEEDED:
                f succeeded = method.getAnnotation(f.class);
                return succeeded == null ? null : succeeded.a();
            case FAILED:
                c failed = method.getAnnotation(c.class);
                return failed == null ? null : failed.a();
            default:
                return null;
        }
    }

    /**
     * Each @g parameter gets the value under its key; a missing value gives null, or 0 / false
     * for a primitive.
     */
    @SuppressWarnings("deprecation")
    private void invoke(Method method, Bundle resultData) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object value = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof g && resultData != null) {
                    value = resultData.get(((g) annotation).a());
                }
            }
            if (value == null && types[i].isPrimitive()) {
                // A new one-slot array holds the primitive's default value.
                value = Array.get(Array.newInstance(types[i], 1), 0);
            }
            args[i] = value;
        }
        try {
            method.invoke(callback, args);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
