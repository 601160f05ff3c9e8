/*
 * Factory methods each build a fresh GoodsWords preset for one goods section by setting columnType
 * and, for some sections, chineseHerb or customizedLabel; fields not set keep whatever default
 * GoodsWords gives. Because every call returns a new instance, a caller may change the result
 * without affecting other callers.
 */
package com.talravex.huaihai.tools;

import com.talravex.huaihai.bean.common.GoodsWords;

public class WordsTools {

    /* 普药 */
    public static GoodsWords getpuyao() {

        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        return words;
    }

    /* 精品 */
    public static GoodsWords getjngping() {

        GoodsWords words = new GoodsWords();

        words.columnType = 1;

        return words;
    }

    /* 中药饮片 */
    public static GoodsWords getzhongyao() {

        GoodsWords words = new GoodsWords();

        words.columnType = 3;

        // chineseHerb is set to 1 only in this preset.
        words.chineseHerb = 1;

        return words;
    }

    public static GoodsWords getVip() {

        GoodsWords words = new GoodsWords();

        // Only columnType is set here, with no label or herb flag.
        words.columnType = 5;

        return words;
    }

    public static GoodsWords getClinicArea1() {

        // The five clinic-area presets share columnType 0 with getpuyao and differ only in
        // customizedLabel, 1 to 5 in order.
        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        words.customizedLabel = 1;

        return words;
    }

    public static GoodsWords getClinicArea2() {

        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        words.customizedLabel = 2;

        return words;
    }

    public static GoodsWords getClinicArea3() {

        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        words.customizedLabel = 3;

        return words;
    }

    public static GoodsWords getClinicArea4() {

        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        words.customizedLabel = 4;

        return words;
    }

    public static GoodsWords getClinicArea5() {

        GoodsWords words = new GoodsWords();

        words.columnType = 0;

        words.customizedLabel = 5;

        return words;
    }

    /* 活动疫情防护专区 */
    public static GoodsWords getActivitsEpidemic() {

        GoodsWords words = new GoodsWords();

        // Only customizedLabel is set here, so columnType stays at the GoodsWords default rather
        // than an explicit value.
        words.customizedLabel = 6;

        return words;
    }

    /* 爆款区 */
    public static GoodsWords getExplosiveGold() {

        GoodsWords words = new GoodsWords();

        // Apart from 0, no columnType value in this class is used by more than one preset.
        words.columnType = 8;

        return words;
    }

    /* 大健康专区 */
    public static GoodsWords getGNCArea() {

        GoodsWords words = new GoodsWords();

        words.columnType = 6;

        return words;
    }

    /* 推广专区 */
    public static GoodsWords getPromotionArea() {

        GoodsWords words = new GoodsWords();

        words.columnType = 9;

        return words;
    }

    /* 入驻专区 */
    public static GoodsWords getJoinArea() {

        GoodsWords words = new GoodsWords();

        words.columnType = 4;

        return words;
    }

    /* 器械专区 */
    public static GoodsWords getqixie() {

        GoodsWords words = new GoodsWords();

        words.columnType = 16;

        return words;
    }

}
