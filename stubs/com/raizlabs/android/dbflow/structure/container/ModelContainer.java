/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a row held as keyed values instead of a model. */
package com.raizlabs.android.dbflow.structure.container;

/** T is the table's model class, D the data the values are kept in. */
public interface ModelContainer<T, D> {

    D getData();

    D newDataInstance();

    Object getValue(String key);

    String getStringValue(String key);

    int getIntValue(String key);

    void put(String key, Object value);

    /** Puts the column type's default: 0 for numbers, false for booleans, else null. */
    void putDefault(String key);

    /** A container of the same kind for a nested value (the data of a foreign row), or null. */
    <C> BaseModelContainer<C, ?> getInstance(Object inValue, Class<C> columnClass);

    Class<T> getTable();

    void save();
}
