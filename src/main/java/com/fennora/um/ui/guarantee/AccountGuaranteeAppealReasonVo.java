/*
 * Pairs an appeal reason text with an integer nvd value, with plain getters and setters only.
 */
package com.fennora.um.ui.guarantee;

public class AccountGuaranteeAppealReasonVo {
    private int nvd;
    private String reason;  // 申诉理由

    public int getNvd() {
        return nvd;
    }

    public void setNvd(int nvd) {
        this.nvd = nvd;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
