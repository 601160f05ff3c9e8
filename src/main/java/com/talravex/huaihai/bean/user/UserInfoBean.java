package com.talravex.huaihai.bean.user;

import java.io.Serializable;

/**
 * Defaults avoid nulls when keys are missing; auth_state is Object because the payload may send an
 * empty array.
 */
public class UserInfoBean implements Serializable {
    public String business_name="";//公司名字，无用 101食品公司
    public String mobile="";//用户冗余，用户联系电话
    public Object auth_state="";//[]
    public int type=0;//商户、经销商
    public String username="";//用户登录名，无用 root
    public boolean userSub=false;//订阅
}
