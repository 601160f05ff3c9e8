/*
 * Holds one shared set of qualification lists, built from the last loaded QualBean, and hands them
 * to the screen by type code. The ID-card lists are built by initData on first access and rebuilt
 * each time setData stores a new record. The document lists are the record's own lists. Callers
 * get the stored lists themselves, so changes they make to items stay in the model.
 */
package com.talravex.huaihai.main.page_min.qual;

import com.talravex.huaihai.main.page_min.qual.bean.QualBean;
import com.talravex.huaihai.main.page_min.qual.bean.QualItemBean;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QualModel {

    /**
     * Created on the first getInstance call; qualBean stays null until setData is called.
     */
    private static QualModel instance;
    private QualBean qualBean;

    /**
     * The legal-person list holds one entry; the agent list holds the agent ID card and the
     * entrust letter.
     */
    private List<QualItemBean> fr_items;
    private List<QualItemBean> dlr_items;

    public static QualModel getInstance() {
        if (instance == null) {
            instance = new QualModel();
            instance.initData();
        }
        return instance;
    }

    /**
     * Negative ids mark these built-in entries; qualifyTypeNumber is 2 for both ID cards and 1 for
     * the letter. Pictures are copied from the record only when it exists and its head-side list
     * is non-empty, with head files first and then back files.
     */
    public void initData() {
        fr_items = new ArrayList<>();
        QualItemBean qualItemBean1 = new QualItemBean();
        qualItemBean1.qualifyTypeId = -1;
        qualItemBean1.qualifyTypeNumber = 2;
        qualItemBean1.qualifyTypeName = "法人身份证(正反面、必填)";
        if (qualBean != null && !ListUtils.isEmpty(qualBean.authentication.authLegalHeadFile)) {
            qualItemBean1.qualifyPicture = new ArrayList<>();
            qualItemBean1.qualifyPicture.addAll(qualBean.authentication.authLegalHeadFile);
            qualItemBean1.qualifyPicture.addAll(qualBean.authentication.authLegalBackFile);
        }
        fr_items.add(qualItemBean1);

        dlr_items = new ArrayList<>();
        QualItemBean qualItemBean2 = new QualItemBean();
        qualItemBean2.qualifyTypeId = -2;
        qualItemBean2.qualifyTypeNumber = 2;
        qualItemBean2.qualifyTypeName = "代理人身份证(正反面、必填)";
        if (qualBean != null && !ListUtils.isEmpty(qualBean.authentication.authAgentHeadFile)) {
            qualItemBean2.qualifyPicture = new ArrayList<>();
            qualItemBean2.qualifyPicture.addAll(qualBean.authentication.authAgentHeadFile);
            qualItemBean2.qualifyPicture.addAll(qualBean.authentication.authAgentBackFile);
        }
        dlr_items.add(qualItemBean2);
        QualItemBean qualItemBean3 = new QualItemBean();
        qualItemBean3.qualifyTypeId = -3;
        qualItemBean3.qualifyTypeNumber = 1;
        qualItemBean3.qualifyTypeName = "委托书(必填)";
        if (qualBean != null && !ListUtils.isEmpty(qualBean.authentication.authAgentHeadFile)) {
            qualItemBean3.qualifyPicture = new ArrayList<>();
            qualItemBean3.qualifyPicture.addAll(qualBean.authentication.authAgentEntrustFile);
        }
        dlr_items.add(qualItemBean3);
    }

    /**
     * Codes 0 and 1 give the legal-person list and 2 the agent list; any other code gets a new
     * empty list.
     */
    public List<QualItemBean> state_user_list(int authType) {
        switch (authType) {
            case 0:
                return fr_items;
            case 1:
                return fr_items;
            case 2:
                return dlr_items;
        }
        return new ArrayList<>();
    }

    /**
     * Before setData, every type gives a new empty list; 0 and 1 both map to pharmacy. The other
     * results are the record's own fields, so they are null when the record lacks them.
     */
    public List<QualItemBean> state_list(int type) {
        if (qualBean == null) {
            return new ArrayList<>();
        }
        switch (type) {
            case 0:
                return qualBean.pharmacy;
            case 1:
                return qualBean.pharmacy;
            case 2:
                return qualBean.clinic;
            case 3:
                return qualBean.chain;
            case 4:
                return qualBean.business;
        }
        return new ArrayList<>();
    }


    /**
     * Rebuilding replaces fr_items and dlr_items with new lists, so lists handed out before this
     * call are no longer the model's.
     */
    public void setData(QualBean qualBean) {
        this.qualBean = qualBean;
        initData();
    }
}
