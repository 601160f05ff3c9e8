/*
 * Data holder for the personal page; only the assets part is reachable from it, through myAssets.
 * CustomerServiceBean is a second nested holder of contact fields, and AboutBean itself has no
 * field of that type.
 */
package com.talravex.huaihai.bean.common;

/**
 * 我的主页信息
 */
public class AboutBean {

    private MyAssetsBean myAssets;

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    /**
     * Static nested holder, so it can be created and filled without an AboutBean. The count
     * defaults to 0 when absent.
     */
    public static class MyAssetsBean {

        private int inVogueCoin; //特价剩余礼券

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }
    }

    /**
     * Standalone contact record with five string fields. Each stays null when the data does not
     * supply it.
     */
    public static class CustomerServiceBean {

        private String username;
        private String mobile;
        private String telephone;
        private String wechat;
        private String qq;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
