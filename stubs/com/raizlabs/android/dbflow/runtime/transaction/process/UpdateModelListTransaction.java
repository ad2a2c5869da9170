/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: updates each model. */
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class UpdateModelListTransaction<T> extends ProcessModelTransaction<T> {

    public UpdateModelListTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    protected void processModel(ModelAdapter<T> adapter, T model) {
        adapter.update(model);
    }
}
