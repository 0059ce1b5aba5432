/*
 * Holds one member's record within a group as serializable fields: identifiers, names and picture,
 * join date and channel, two boolean ban flags and two int codes. Each accessor reads or stores a
 * single field as given, with no checks and no derived values.
 */
package com.fennora.um.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to read back with an
 * InvalidClassException. Every field is a String, boolean or int, so all of them are written.
 */
public class UMGGroupModuleInfoBean implements Serializable {

    private String addDate;
    private String enterChannel;
    private boolean forbidden;
    private boolean forbiddenHongBao;
    private String freeTime;
    private String fromNumber;
    private String fromOpenId;
    private String name;
    private String openId;
    private String openNumber;
    private String openTeamId;
    private boolean showTeamChengYuanName;
    /**
     * silenceModel and teamRole are int codes with no values defined in this class. A bean that
     * was never filled holds 0 in both.
     */
    private int silenceModel;
    /**
     * Stored apart from showTeamChengYuanName, and the bean does not link the two, so a value may
     * be held here while that flag is false.
     */
    private String teamChengYuanName;
    private int teamRole;
    private String userPicture;

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getEnterChannel() {
        return enterChannel;
    }

    public void setEnterChannel(String enterChannel) {
        this.enterChannel = enterChannel;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isForbiddenHongBao() {
        return forbiddenHongBao;
    }

    public void setForbiddenHongBao(boolean forbiddenHongBao) {
        this.forbiddenHongBao = forbiddenHongBao;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public void setOpenNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public String getOpenTeamId() {
        return openTeamId;
    }

    public void setOpenTeamId(String openTeamId) {
        this.openTeamId = openTeamId;
    }

    public boolean isShowTeamChengYuanName() {
        return showTeamChengYuanName;
    }

    public void setShowTeamChengYuanName(boolean showTeamChengYuanName) {
        this.showTeamChengYuanName = showTeamChengYuanName;
    }

    public int getSilenceModel() {
        return silenceModel;
    }

    public void setSilenceModel(int silenceModel) {
        this.silenceModel = silenceModel;
    }

    public String getTeamChengYuanName() {
        return teamChengYuanName;
    }

    public void setTeamChengYuanName(String teamChengYuanName) {
        this.teamChengYuanName = teamChengYuanName;
    }

    public int getTeamRole() {
        return teamRole;
    }

    public void setTeamRole(int teamRole) {
        this.teamRole = teamRole;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    /**
     * The fromNumber accessors sit at the end of the class, away from fromOpenId, but work like
     * every other pair here.
     */
    public String getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
    }
}
