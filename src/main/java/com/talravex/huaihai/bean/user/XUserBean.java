/*
 * Serializable aggregate of one user's account data: a token plus nested user info, contact info,
 * delivery addresses, licences, manager, assets and driver records.
 */
package com.talravex.huaihai.bean.user;

import com.talravex.huaihai.module.place.bean.PlaceAddress;

import java.io.Serializable;
import java.util.List;

public class XUserBean implements Serializable {
    public UserInfoBean user_info;
    public String token;
    public ContactInfoBean contact_info;
    public List<PlaceAddress> delivery_address;
    public List<LicenceBean> licence;
    public ManagerUserBean manager_user;
    public AssetsBean assets;
    public DriverUserBean driver_user;

}
