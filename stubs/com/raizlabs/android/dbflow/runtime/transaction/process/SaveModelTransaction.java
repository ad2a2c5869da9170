/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: saves each model. */
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class SaveModelTransaction<T> extends ProcessModelTransaction<T> {

    public SaveModelTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<T> adapter, T model) {
        adapter.save(model);
    }
}
