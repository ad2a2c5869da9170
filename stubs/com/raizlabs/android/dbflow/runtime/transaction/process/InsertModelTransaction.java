/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: inserts each model. */
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class InsertModelTransaction<T> extends ProcessModelTransaction<T> {

    public InsertModelTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<T> adapter, T model) {
        adapter.insert(model);
    }
}
