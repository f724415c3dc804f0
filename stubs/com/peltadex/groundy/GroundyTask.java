// Stand-in for the Groundy library's GroundyTask class, for this app.
package com.peltadex.groundy;

import android.content.Context;
import android.os.Bundle;

/**
 * Base class of a task. Subclasses need a public no-arg constructor; a() runs on
 * GroundyService's worker thread.
 */
public abstract class GroundyTask {

    private Context context;
    private Bundle arguments = new Bundle();

    void attach(Context context, Bundle arguments) {
        this.context = context;
        this.arguments = arguments;
    }

    /**
     * Does the work and returns e() or f(), filled with the values for the callback.
     */
    protected abstract t a();

    /**
     * A new succeeded result.
     */
    protected t e() {
        return new t(true);
    }

    /**
     * A new failed result.
     */
    protected t f() {
        return new t(false);
    }

    protected Context g() {
        return context;
    }

    /**
     * The arguments given to the queue call.
     */
    protected Bundle h() {
        return arguments;
    }
}
