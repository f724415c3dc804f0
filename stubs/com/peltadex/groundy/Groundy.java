// Stand-in for the Groundy library's Groundy class, for this app.
package com.peltadex.groundy;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds and queues one task: Groundy.a(taskClass).a(callback).a(key, value).a(context).
 */
public class Groundy {

    private final Class<? extends GroundyTask> taskClass;
    private final Bundle arguments = new Bundle();
    private Object callback;

    private Groundy(Class<? extends GroundyTask> taskClass) {
        this.taskClass = taskClass;
    }

    public static Groundy a(Class<? extends GroundyTask> taskClass) {
        return new Groundy(taskClass);
    }

    /**
     * Sets the object whose annotated methods hear about the task.
     */
    public Groundy a(Object callback) {
        this.callback = callback;
        return this;
    }

    public Groundy a(String key, Serializable value) {
        arguments.putSerializable(key, value);
        return this;
    }

    /**
     * Creates the task and queues it on GroundyService's worker thread.
     */
    public TaskHandler a(Context context) {
        GroundyTask task;
        try {
            task = taskClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + taskClass.getName(), e);
        }
        Context appContext = context.getApplicationContext();
        task.attach(appContext != null ? appContext : context, new Bundle(arguments));

        CallbacksReceiver receiver = null;
        if (callback != null) {
            receiver = new CallbacksReceiver(taskClass, callback);
        }
        long taskId = GroundyService.queue(task, receiver);
        return new AttachedTaskHandlerImpl(taskId, GroundyService.class, receiver, taskClass);
    }
}
