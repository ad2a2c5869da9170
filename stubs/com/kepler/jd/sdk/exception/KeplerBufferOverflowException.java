/* Stand-in for the JD Kepler SDK (its checked exception for too long parameters), which is not served. */
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}
