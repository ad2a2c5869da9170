package com.valsarel.net.model;

import java.util.Map;

/**
 * The result map of an Alipay payment. resultStatus "9000" is success and "6001" a cancel.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
