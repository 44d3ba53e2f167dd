/*
 * A plain holder for a third-party login profile, with string and int fields filled through
 * setters. Only name, nickname, gender, openid and avatar have getters. The other fields can be
 * written but not read back through this class.
 */
package com.melvilia.yxtt.common.utils.umeng;

/**
 * 友盟第三方登录返回的用户信息（由 UMLoginHelper.getUMUserInfoWithMap 转换）
 */
public class UMUserInfo {
    private String name;
    private String nickname;
    /**
     * Stored beside openid, but only openid can be read back.
     */
    private String unionid;
    private String city;
    private String gender;
    private String province;
    private String openid;
    private String avatar;
    private String country;
    /**
     * iconurl and avatar are separate fields, so setting one does not fill the other. Only avatar
     * has a getter.
     */
    private String iconurl;
    private String uid;
    private String language;
    private String id;
    private String coverImagePhone;
    private String location;
    /**
     * The int fields stay 0 when their setter is never called, so a 0 cannot be told apart from a
     * missing value.
     */
    private int level;
    private int isYellowVip;
    private int isGuardian;
    private int friendsCount;
    private int biFollowersCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * openid is the only identifier with a getter. uid, id and unionid are write-only here.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoverImagePhone(String coverImagePhone) {
        this.coverImagePhone = coverImagePhone;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsYellowVip(int isYellowVip) {
        this.isYellowVip = isYellowVip;
    }

    public void setIsGuardian(int isGuardian) {
        this.isGuardian = isGuardian;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setBiFollowersCount(int biFollowersCount) {
        this.biFollowersCount = biFollowersCount;
    }
}
