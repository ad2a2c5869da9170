/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: column = value. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The value is always bound as a parameter; a null value matches NULL. */
public class Condition implements SQLCondition {

    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        if (value == null) {
            sql.append(column).append(" IS NULL");
        } else {
            sql.append(column).append("=?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
    }
}
