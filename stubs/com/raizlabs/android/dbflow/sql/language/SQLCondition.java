/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a WHERE condition. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /** Writes the condition with "?" for each value and adds the values to args, in order. */
    void appendConditionToQuery(StringBuilder sql, List<String> args);
}
