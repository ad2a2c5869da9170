/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: SQL functions in a SELECT. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {

    private final String query;

    private Method(String query) {
        super(null, query);
        this.query = query;
    }

    /** COUNT(*). */
    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
