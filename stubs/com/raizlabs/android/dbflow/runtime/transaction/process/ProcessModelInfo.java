/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the models a transaction works on. */
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<T> {

    final List<T> models = new ArrayList<>();

    /** A null collection gives no models. */
    public static <T> ProcessModelInfo<T> withModels(Collection<T> models) {
        ProcessModelInfo<T> info = new ProcessModelInfo<>();
        if (models != null) {
            info.models.addAll(models);
        }
        return info;
    }
}
