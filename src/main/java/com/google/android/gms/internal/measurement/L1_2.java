package com.google.android.gms.internal.measurement;

import android.content.Context;

import database.DatabaseHelper;

/**
 * Holds one value in y: the opened maps database after N(), or the value of a remote database
 * snapshot.
 */
public final class L1_2 {
    public Context context;
    /**
     * An Object so one holder fits both uses; callers cast it, such as to SQLiteDatabase after
     * N().
     */
    public Object y;

    /**
     * y stays null until N() is called.
     */
    public L1_2(Context context, int kind) {
        this.context = context;
    }

    public L1_2(Object value) {
        this.y = value;
    }

    /** Opens the maps database into y. */
    public final void N() {
        this.y = new DatabaseHelper(this.context).getWritableDatabase();
    }

    /** The snapshot's value when it is of the given type, else null. */
    public final Object G(Class type) {
        // A missing value or one of another type gives null rather than a ClassCastException. For
        // example, G(Boolean.class) on a String value is null.
        return type.isInstance(this.y) ? this.y : null;
    }
}
