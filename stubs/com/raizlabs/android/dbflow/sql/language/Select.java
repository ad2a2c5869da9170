/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: SELECT. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** With no properties it selects every column. */
public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (properties == null || properties.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                sql.append(i > 0 ? "," : "").append(properties[i].getQuery());
            }
        }
        return new From<>(sql.append(' ').toString(), table);
    }
}
