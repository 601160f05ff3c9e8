/*
 * Abstract base for zone fragments, offering a setBackColor hook whose default body is empty.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import com.talravex.huaihai.base.xxbase.BaseXFragment;

public abstract class ZoneBaseFragment extends BaseXFragment {

    /**
     * 背景色
     * @param color
     */
    public void setBackColor(int color){

    }
}
