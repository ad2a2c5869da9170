/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the content provider's column-name converter. */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Only the converter type the generated tables declare. */
public abstract class BaseContentProvider {

    /** Turns a column name into the table's property. */
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
