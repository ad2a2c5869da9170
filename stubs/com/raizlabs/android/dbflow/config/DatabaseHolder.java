/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the holder the generated adapters take. */
package com.raizlabs.android.dbflow.config;

/** Handed to each generated adapter's constructor; the adapters keep nothing from it. */
public class DatabaseHolder {
}
