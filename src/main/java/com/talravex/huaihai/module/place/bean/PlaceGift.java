/*
 * One free-gift rule whose gifts come from a list of groups. getGifts picks the groups that count,
 * and get_xname and get_price both build on it, so the two always describe the same gifts.
 */
package com.talravex.huaihai.module.place.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 满赠规则：full_gifts_new 为可选的赠品组；send_type 为 1 时全部直接赠送，
 * 否则只赠送 click_int 选中的一组
 */
public class PlaceGift implements Serializable {

    public String name;
    public String describe;
    public int send_type;
    public List<List<GiftInfo>> full_gifts_new;
    /**
     * Defaults to 0, so the first group counts until something changes it; a negative or too large
     * value selects no group.
     */
    public int click_int; //选中的赠品组，本地使用

    /**
     * 赠送的赠品
     */
    private List<GiftInfo> getGifts() {
        // Example: with groups [[a],[b,c]], send_type 2 and click_int 1 give [b,c], while
        // send_type 1 gives [a,b,c].
        List<GiftInfo> gifts = new ArrayList<>();
        if (full_gifts_new == null) {
            // With no groups the result is an empty list, so the name is "" and the price is 0.
            return gifts;
        }
        for (int i = 0; i < full_gifts_new.size(); i++) {
            if (send_type == 1 || click_int == i) {
                gifts.addAll(full_gifts_new.get(i));
            }
        }
        return gifts;
    }

    /**
     * 赠品名称，以“，”分隔
     */
    public String get_xname() {
        StringBuilder sb = new StringBuilder();
        for (GiftInfo gift : getGifts()) {
            // The separator goes only between items, so there is none at the start or end.
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append(gift.getGiftMsg());
        }
        return sb.toString();
    }

    /**
     * 赠品价格合计
     */
    public double get_price() {
        // Summed as doubles in list order; the total can carry small binary rounding errors.
        double price = 0;
        for (GiftInfo gift : getGifts()) {
            price += gift.getPrice();
        }
        return price;
    }
}
