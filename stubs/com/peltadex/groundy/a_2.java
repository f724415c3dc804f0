// Stand-in for the Groundy library's a_2 class (the AttachedTaskHandlerImpl CREATOR), for this app.
package com.peltadex.groundy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AttachedTaskHandlerImpl back in the order writeToParcel writes it: task class, id,
 * receiver flag, the receiver if the flag is 1, then service class.
 */
class a_2 implements Parcelable.Creator<AttachedTaskHandlerImpl> {

    @Override
    @SuppressWarnings("unchecked")
    public AttachedTaskHandlerImpl createFromParcel(Parcel in) {
        ClassLoader loader = a_2.class.getClassLoader();
        Class<? extends GroundyTask> taskClass =
                (Class<? extends GroundyTask>) in.readSerializable(loader, Class.class);
        long taskId = in.readLong();
        CallbacksReceiver receiver = null;
        if (in.readByte() == 1) {
            receiver = in.readParcelable(loader, CallbacksReceiver.class);
        }
        Class<? extends GroundyService> serviceClass =
                (Class<? extends GroundyService>) in.readSerializable(loader, Class.class);
        return new AttachedTaskHandlerImpl(taskId, serviceClass, receiver, taskClass);
    }

    @Override
    public AttachedTaskHandlerImpl[] newArray(int size) {
        return new AttachedTaskHandlerImpl[size];
    }
}
