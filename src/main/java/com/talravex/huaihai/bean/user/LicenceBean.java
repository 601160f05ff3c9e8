/*
 * Serializable licence entry made up of its validity time, a name and a value string.
 */
package com.talravex.huaihai.bean.user;

import java.io.Serializable;

public class LicenceBean implements Serializable {
    public String licenceTime;//有效日期 2020-04-29 08:11:58
    public String name;//行业许可证
    public String value;
}
