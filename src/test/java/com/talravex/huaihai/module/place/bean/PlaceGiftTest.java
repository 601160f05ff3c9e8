/*
 * Checks how PlaceGift names and prices its gifts from the full_gifts_new groups. With send_type 0
 * only the group at click_int counts; with send_type 1 every group counts whatever click_int is;
 * with no groups the name is empty and the price 0.
 */
package com.talravex.huaihai.module.place.bean;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PlaceGiftTest {

    private static GiftInfo gift(String msg, double price) {
        GiftInfo g = new GiftInfo();
        g.setGiftMsg(msg);
        g.setPrice(price);
        return g;
    }

    private static PlaceGift rule(int sendType) {
        PlaceGift p = new PlaceGift();
        p.send_type = sendType;
        // Two groups, A at 1.5 and B at 2, then C at 10, so the first group alone sums to 3.5 and
        // both to 13.5.
        p.full_gifts_new = Arrays.asList(
                Arrays.asList(gift("A", 1.5), gift("B", 2)),
                Arrays.asList(gift("C", 10)));
        return p;
    }

    @Test
    public void choiceRuleCountsOnlyTheChosenGroup() {
        PlaceGift p = rule(0);
        p.click_int = 1;
        assertEquals("C", p.get_xname());
        assertEquals(10, p.get_price(), 0.0001);
        p.click_int = 0;
        // Names within the counted gifts are joined by a full-width comma.
        assertEquals("A，B", p.get_xname());
        assertEquals(3.5, p.get_price(), 0.0001);
    }

    @Test
    public void directRuleCountsEveryGroup() {
        PlaceGift p = rule(1);
        // click_int -1 would select no group, so the result shows the index is ignored when
        // send_type is 1.
        p.click_int = -1;
        assertEquals("A，B，C", p.get_xname());
        assertEquals(13.5, p.get_price(), 0.0001);
    }

    @Test
    public void noGroupsGiveNothing() {
        PlaceGift p = new PlaceGift();
        assertEquals("", p.get_xname());
        assertEquals(0, p.get_price(), 0.0001);
    }
}
