package com.valsarel.net.locale;

/**
 * Both are compile-time constants, inlined where used, so callers must be recompiled after a
 * change.
 */
public class JGDatabase {
    public static final String NAME = "JGDatabase";

    public static final int VERSION = 1;
}
