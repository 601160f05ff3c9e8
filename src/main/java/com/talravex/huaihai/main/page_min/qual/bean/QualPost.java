/*
 * Qualification submission body: applicant type, applicant documents and certificate images.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

import java.util.List;

public class QualPost {
    public int userType;//申请类型，1个人、2企业,
    public PostQualBean.ApplyInfo applicantInformation;
    public List<PostQualBean.ImgInfo> certificates;
}
