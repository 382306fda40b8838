/*
 * Holds the signed-in user's profile, VIP state and pending WeChat code in one static instance
 * reached through getUserInfo. clear swaps in a new instance instead of resetting fields. After
 * it, the user id falls back to 0, the strings and overVipData to null, vip to false and wxCode to
 * "0".
 */
package com.o284331423.rtr.utils;

/**
 * The signed-in user, one shared instance for the whole app.
 */
public class UserInfo {
    /**
     * Not final, because clear replaces it. A reference kept from before a clear still shows the
     * old user, so read through getUserInfo each time.
     */
    private static UserInfo sUserInfo = new UserInfo();

    private int userId;
    private String handImg;
    private String nickName;
    private String realName;
    private String tel;
    // VIP end time in seconds
    private Integer overVipData;
    private boolean vip;
    // "0" means no WeChat code is held
    private String wxCode = "0";

    public static UserInfo getUserInfo() {
        return sUserInfo;
    }

    /** Forgets the user (logout). */
    public static void clear() {
        // Existing holders of the old instance are not touched.
        sUserInfo = new UserInfo();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Integer getOverVipData() {
        return overVipData;
    }

    public void setOverVipData(Integer overVipData) {
        this.overVipData = overVipData;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
