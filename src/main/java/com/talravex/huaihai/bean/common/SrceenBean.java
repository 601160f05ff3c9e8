/*
 * Holds two lists of the same ItemBean type, each item carrying two strings, ypgg and jx. Both
 * outer lists have no initializer and stay null until set, and every accessor stores or returns
 * its field with no logic.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

public class SrceenBean {

    private List<ItemBean> gg;
    private List<ItemBean> jx;

    public List<ItemBean> getGg() {
        return gg;
    }

    public void setGg(List<ItemBean> gg) {
        this.gg = gg;
    }

    public List<ItemBean> getJx() {
        return jx;
    }

    public void setJx(List<ItemBean> jx) {
        this.jx = jx;
    }

    public static class ItemBean{
        private String ypgg;
        private String jx;

        public String getYpgg() {
            return ypgg;
        }

        public void setYpgg(String ypgg) {
            this.ypgg = ypgg;
        }

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }
    }
}
