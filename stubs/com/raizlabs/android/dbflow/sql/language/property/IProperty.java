/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a column of a table. */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The quoted column name, as in SQL and in ContentValues keys. */
    String getCursorKey();

    /** The plain column name, the key of a model container. */
    String getContainerKey();

    /** What a SELECT lists for this property. */
    String getQuery();
}
