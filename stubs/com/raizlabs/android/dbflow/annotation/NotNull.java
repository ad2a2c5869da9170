/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a not-null marker. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a value that must not be null. It checks nothing at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
