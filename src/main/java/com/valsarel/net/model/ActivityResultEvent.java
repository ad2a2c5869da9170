/*
 * Carries an activity result's request code, result code and Intent as one object. Each setter
 * returns this, so the three values can be set in one chained expression.
 */
package com.valsarel.net.model;

import android.content.Intent;

public class ActivityResultEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public ActivityResultEvent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ActivityResultEvent setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public ActivityResultEvent setData(Intent data) {
        this.data = data;
        return this;
    }
}
