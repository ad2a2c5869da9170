/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: quoting of names. */
package com.raizlabs.android.dbflow.sql;

/** Only the name quoting the generated tables call. */
public class QueryBuilder {

    /** Puts a name in backticks unless it already is: "id" and "`id`" both give "`id`". */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
