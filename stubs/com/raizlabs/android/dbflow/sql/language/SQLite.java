/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the query entry points. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** DELETE FROM the table; execute() runs it. */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE ", table);
    }
}
