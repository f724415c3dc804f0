/*
 * A SparseIntArray of int keys to int counts, marked Serializable; the capacity is passed straight
 * through.
 */
package com.jaltevel.vkmetrics.model;

import android.util.SparseIntArray;

import java.io.Serializable;

class CharCounts extends SparseIntArray implements Serializable {
    public CharCounts(int initialCapacity) {
        super(initialCapacity);
    }
}
