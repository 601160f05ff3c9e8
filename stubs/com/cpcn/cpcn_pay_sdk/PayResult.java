// Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk.PayResult): how an Alipay payment ended.
package com.cpcn.cpcn_pay_sdk;

public class PayResult {

    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /** Alipay's status: "9000" paid, "6001" cancelled by the user. */
    public String getResultStatus() {
        return resultStatus;
    }
}
