/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: conditions joined by AND. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins conditions only with AND, bracketing two or more; DBFlow's ConditionGroup also offers
 * or(), which this stub lacks.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        if (conditions.size() > 1) {
            sql.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        if (conditions.size() > 1) {
            sql.append(')');
        }
    }
}
