package com.valsarel.net.locale;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The old version's local database: its tables name it with @Table(database = JGDatabase.class).
 * Both are compile-time constants, inlined where used, so callers must be recompiled after a
 * change.
 */
@Database(name = JGDatabase.NAME, version = JGDatabase.VERSION)
public class JGDatabase {
    public static final String NAME = "JGDatabase";

    public static final int VERSION = 1;
}
