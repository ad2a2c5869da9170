/* Stand-in for RetrofitRxCache (com.cpoopc.retrofitrxcache), which is not served: the response cache's place. */
package com.cpoopc.retrofitrxcache;

import android.content.Context;

import java.io.File;

public class BasicCache {

    private final File directory;

    private BasicCache(File directory) {
        this.directory = directory;
    }

    /** A cache in the app's cache directory. */
    public static BasicCache fromCtx(Context context) {
        return new BasicCache(new File(context.getCacheDir(), "retrofit_rx_cache"));
    }

    public File getDirectory() {
        return directory;
    }
}
