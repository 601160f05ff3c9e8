package com.talravex.huaihai.main.page_min.qual.bean;

import com.talravex.huaihai.bean.user.LicenceBean;

import java.util.List;

/**
 * @Desc: 经营许可证信息
 */
public class QualLicenceBean {
    /**
     * Holds a one-letter or three-letter status code from the listed set; compare it as a string.
     */
    public String button;//（W 未提交，D 删除，S 已提交待审核，P 审核中，R 拒绝，C 取消，SUC 成功）
    public List<LicenceBean> licence;
}
