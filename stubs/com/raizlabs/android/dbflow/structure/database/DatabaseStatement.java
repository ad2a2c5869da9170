/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a compiled statement. */
package com.raizlabs.android.dbflow.structure.database;

/**
 * The generated adapters bind values by 1-based position. The stand-in writes rows through
 * ContentValues instead, so nothing implements this.
 */
public interface DatabaseStatement {
    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);
}
