// Stand-in for Alipay PayTask: nothing is paid; answers "user cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String RESULT_STATUS = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once here; Alipay's payV2 blocks while its payment screen runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
