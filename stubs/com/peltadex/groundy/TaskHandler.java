// Stand-in for the Groundy library's TaskHandler class, for this app.
package com.peltadex.groundy;

import android.os.Parcelable;

/**
 * Handle to a queued task, returned by Groundy's queue call.
 */
public interface TaskHandler extends Parcelable {
}
