/*
 * Nested payload types for a qualification submission: ApplyInfo holds identity and authorization
 * document file addresses with the applicant type, and ImgInfo pairs a certificate type id with
 * one picture address.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

public class PostQualBean {

    public static class ApplyInfo {
        public String legalHeadFile;//法人身份证正面照
        public String legalBackFile;//法人身份证反面照
        public String agentHeadFile;//经办人身份证正面照
        public String agentBackFile;//经办人身份证反面照
        public String agentEntrustFile;//经办人授权委托书
        public int type;//类型， 1个人、2企业
    }

    public static class ImgInfo {
        public int typeId;//类型id
        public String picture;//图片文件地址

        public ImgInfo(int typeId, String picture) {
            this.typeId = typeId;
            this.picture = picture;
        }
    }

}
