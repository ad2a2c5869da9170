/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the base of the generated <Model>_Adapter classes. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class ModelAdapter<T> extends InternalAdapter<T, T> {

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);
}
