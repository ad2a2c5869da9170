/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the base of the generated <Model>_Container classes. */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.InternalAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<T> extends InternalAdapter<T, ModelContainer<T, ?>> {

    /** Each column's key in a container and the Java type of its value. */
    protected final Map<String, Class> columnMap = new HashMap<>();

    public Class getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    public abstract T toModel(ModelContainer<T, ?> container);

    public abstract ForeignKeyContainer<T> toForeignKeyContainer(T model);
}
