/*
 * Pairs an account id, held in openId, with a remark text, held in msg, exposed through
 * getUserAccid/setUserAccid and getRemark/setRemark.
 */
package com.fennora.um.bean;

/**
 * 我的好友备注列表bean
 */

public class UMGMyRemarksBean {

    private String openId;
    private String msg;

    public String getUserAccid() {
        return openId;
    }

    public void setUserAccid(String userAccid) {
        this.openId = userAccid;
    }

    public String getRemark() {
        return msg;
    }

    public void setRemark(String remark) {
        this.msg = remark;
    }

}
