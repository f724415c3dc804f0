// Stand-in for the Groundy library's t class (a task result), for this app.
package com.peltadex.groundy;

import android.os.Bundle;

import java.io.Serializable;

/**
 * What a task's a() returns: whether it succeeded, and the values handed to the callback's @g
 * parameters.
 */
public class t {

    private final boolean succeeded;
    private final Bundle values = new Bundle();

    t(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public t a(String key, String value) {
        values.putString(key, value);
        return this;
    }

    public t a(String key, Serializable value) {
        values.putSerializable(key, value);
        return this;
    }

    boolean succeeded() {
        return succeeded;
    }

    Bundle values() {
        return values;
    }
}
