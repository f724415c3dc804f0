/*
 * Carries a task's id, task class, service class and an optional callbacks receiver as a
 * Parcelable. writeToParcel flattens them in a fixed order that any reading code must follow.
 */
package com.peltadex.groundy;

import android.os.Parcel;
import android.os.Parcelable;

class AttachedTaskHandlerImpl implements TaskHandler {

    public static final Parcelable.Creator<AttachedTaskHandlerImpl> CREATOR = new a_2();

    private final Class<? extends GroundyService> serviceClass;
    private final CallbacksReceiver receiver;
    private final Class<? extends GroundyTask> taskClass;
    private final long taskId;

    AttachedTaskHandlerImpl(long taskId, Class<? extends GroundyService> serviceClass, CallbacksReceiver receiver,
                            Class<? extends GroundyTask> taskClass) {
        this.taskId = taskId;
        this.serviceClass = serviceClass;
        this.receiver = receiver;
        this.taskClass = taskClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: task class, task id, receiver-present byte, the receiver when present,
        // then service class.
        dest.writeSerializable(taskClass);
        dest.writeLong(taskId);
        // A 1 byte means a receiver parcelable follows; with 0, nothing is written for it.
        dest.writeByte((byte) (receiver == null ? 0 : 1));
        if (receiver != null) {
            dest.writeParcelable(receiver, flags);
        }
        dest.writeSerializable(serviceClass);
    }
}
