/*
 * Copies two entries out of the payV2 result map when constructed: a null map leaves both fields
 * null, and a missing key gives null for that field alone.
 */
package com.dalvodex.smart.car.utils;

import java.util.Map;

/**
 * Reads the result map of Alipay's PayTask.payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
