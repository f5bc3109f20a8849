/*
 * Maps the five metadata gravity positions to stable integer codes and back, using a lookup table
 * that is filled once when the class loads.
 */
package com.meltenex.ui.support;

import android.util.SparseArray;

public enum MetadataGravity {
    START_TOP(0),
    START_BOTTOM(1),
    END_TOP(2),
    END_BOTTOM(3),
    CENTER(4);

    private static SparseArray<MetadataGravity> map =  new SparseArray<>();
    private int value;

    static {
        for (MetadataGravity gravity : MetadataGravity.values()) {
            map.put(gravity.value, gravity);
        }
    }

    MetadataGravity(int value) {
        this.value = value;
    }

    /**
     * Returns null for a code with no constant, for example 5.
     */
    public static MetadataGravity valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
