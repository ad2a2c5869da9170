/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a model that saves itself through its table's adapter. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** Holds no fields, so it adds nothing when a model is written to or read from JSON. */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public void save() {
        adapter().save(this);
    }

    public void insert() {
        adapter().insert(this);
    }

    public void update() {
        adapter().update(this);
    }

    public void delete() {
        adapter().delete(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }
}
