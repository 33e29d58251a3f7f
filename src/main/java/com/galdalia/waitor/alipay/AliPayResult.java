package com.galdalia.waitor.alipay;

import java.util.Map;

/**
 * The result map of the Alipay SDK's PayTask.payV2 ("resultStatus", "result", "memo").
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Keys other than these three are ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    /** "9000" is success; null when the SDK gave no status. */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Any field may print as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
