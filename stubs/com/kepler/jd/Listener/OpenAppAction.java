/* Stand-in for the JD Kepler SDK (progress of opening a JD page), which is not served. */
package com.kepler.jd.Listener;

public interface OpenAppAction {
    /** Status: the JD app is not installed, so the page went to the browser. */
    int STATUS_NO_JD_APP = 3;

    void onStatus(int status);
}
