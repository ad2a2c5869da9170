/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: runs one operation on each model, on the calling thread. */
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public abstract class ProcessModelTransaction<T> {

    private final ProcessModelInfo<T> info;

    protected ProcessModelTransaction(ProcessModelInfo<T> info) {
        this.info = info;
    }

    protected abstract void processModel(ModelAdapter<T> adapter, T model);

    @SuppressWarnings("unchecked")
    public void onExecute() {
        for (T model : info.models) {
            processModel((ModelAdapter<T>) FlowManager.getModelAdapter(model.getClass()), model);
        }
    }
}
