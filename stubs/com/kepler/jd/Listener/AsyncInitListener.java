/* Stand-in for the JD Kepler SDK (init listener), which is not served. */
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
