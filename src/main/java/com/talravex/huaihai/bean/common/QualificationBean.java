/*
 * Holds a business's qualification documents as parsed JSON: an AuthenticationBean with identity
 * image lists, a type string, and four ItemBean lists. Each ItemBean describes one kind of
 * document, with count fields, the server's PictureItem images and an ImgItem list the app fills
 * for display. PictureItem carries a url and watermark pair from the server, while ImgItem can
 * also carry a locally picked LocalMedia. There is no logic beyond getters and setters, so every
 * value is stored and returned exactly as given.
 */
package com.talravex.huaihai.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 证照实体类
 */
public class QualificationBean {

    /**
     * Public and also exposed through getAuthentication and setAuthentication, so both routes read
     * and write the same reference.
     */
    public AuthenticationBean authentication;
    /**
     * A plain boolean with no initializer, so it reads false until set.
     */
    private boolean submitButton ; //是否显示底部的提交按钮

    /**
     * 商家类型
     */
    private String type;

    /**
     * fastjson binds this list to the JSON key named in the annotation rather than to the field
     * name, so renaming the field does not change the wire format; the same holds for the three
     * lists below.
     */
    @JSONField(name = "诊所")
    private List<ItemBean> clinic;
    @JSONField(name = "药店")
    private List<ItemBean> pharmacy;
    @JSONField(name = "连锁公司")
    private List<ItemBean> chain;
    @JSONField(name = "商业公司")
    private List<ItemBean> business;




    /**
     * Display entry for one image, with public fields and no accessors; nothing in this class
     * converts a PictureItem into an ImgItem, so url and water are filled separately.
     */
    public static class ImgItem{
        public String url;               //oss上的图片
        public String water;             // oss 上的水印图片
        public LocalMedia localMedia; //本地的图片进来的

        public int typeId;             // list 中的 类型 id 多个图片标记用的
        public  int status;            //  状态
    }

    /**
     * One kind of required document; number, atLeast and atMost are stored by their setters with
     * no range check, so nothing here keeps atLeast at or below atMost.
     */
    public static class ItemBean{
        private int number;
        private int atLeast;
        private int atMost;
        private int qualifyTypeId;
        private String qualifyTypeName;
        /**
         * Server images of this kind; the field has no initializer, so it stays null until set,
         * unlike imgItems, which starts as an empty list.
         */
        private List<PictureItem> qualifyPicture;


        /*自己定义的*/  // 自己把要显示的图片放到这个里面
        private List<ImgItem> imgItems = new ArrayList<>();


        public int getAtLeast() {
            return atLeast;
        }

        public void setAtLeast(int atLeast) {
            this.atLeast = atLeast;
        }

        public int getAtMost() {
            return atMost;
        }

        public void setAtMost(int atMost) {
            this.atMost = atMost;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }

        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        /**
         * Replaces the list reference outright, so passing null drops the empty-list default and
         * later getImgItems calls return null.
         */
        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }
    }

    /**
     * Identity verification data: int state and type codes, a refusal reason, and five image
     * lists, each a list of PictureItem so one slot can hold several url and watermark pairs.
     */
    public static class AuthenticationBean {
        private String authRefuseReason;
        private int authState;
        private int authType;
        private int userType;
        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentEntrustFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authLegalHeadFile;

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public boolean getSubmitButton() {
        return submitButton;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; the same holds
     * for the other three list getters.
     */
    public List<ItemBean> getClinic() {
        return clinic;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    /**
     * Server image pair with public fields; the same type backs ItemBean.qualifyPicture and all
     * five AuthenticationBean lists.
     */
    public static class PictureItem{
        public String url;
        public String watermark;
    }
}
