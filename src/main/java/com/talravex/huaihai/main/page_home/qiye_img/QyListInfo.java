/*
 * Server model for one qualification entry. getImage turns img_url into the list of images the
 * adapter draws.
 */
package com.talravex.huaihai.main.page_home.qiye_img;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QyListInfo {
    public int id;
    public List<String> image;
    public String title;
    public int type;
    public String img_url;
    /**
     * Returns a new list holding img_url alone, or an empty list when img_url is null or empty.
     */
    public List<String> getImage(){
        List<String> list=new ArrayList<>();
        if(!TextUtils.isEmpty(img_url)){
            list.add(img_url);
        }

        return list;
    }
}
