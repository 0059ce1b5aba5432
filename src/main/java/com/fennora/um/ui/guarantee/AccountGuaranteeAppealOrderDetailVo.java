/*
 * Carries the details of an appeal on a guarantee order through plain getters and setters, with no
 * checks or logic of its own; any field may be null until set.
 */
package com.fennora.um.ui.guarantee;

import java.util.List;

public class AccountGuaranteeAppealOrderDetailVo {

    private String content;  // 申诉内容

    private String guaranteeOrderNo;  // 保障金订单号

    /**
     * setImages keeps the caller's list reference, so later changes to that list show through
     * getImages.
     */
    private List<String> images;  // 图片list

    private String openId;  // 当前用户id

    private String openTeamId;  // 团队id

    private String orderNo;  // 订单号

    /**
     * The boolean defaults to false until it is set; it is read through isReadability, following
     * the bean naming form for booleans.
     */
    private boolean readability;

    /**
     * reason, tips and readability carry no notes; nothing here constrains their values.
     */
    private String reason;

    private String tips;

    /**
     * Kept apart from openId so that one record holds both parties of the appeal.
     */
    private String toOpenId;  // 对方openId

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGuaranteeOrderNo() {
        return guaranteeOrderNo;
    }

    public void setGuaranteeOrderNo(String guaranteeOrderNo) {
        this.guaranteeOrderNo = guaranteeOrderNo;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenTeamId() {
        return openTeamId;
    }

    public void setOpenTeamId(String openTeamId) {
        this.openTeamId = openTeamId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isReadability() {
        return readability;
    }

    public void setReadability(boolean readability) {
        this.readability = readability;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getToOpenId() {
        return toOpenId;
    }

    public void setToOpenId(String toOpenId) {
        this.toOpenId = toOpenId;
    }
}
