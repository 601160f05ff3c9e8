/*
 * Plain mutable state for one falling red packet: position, rotation, fall speed, current bitmap,
 * and explosion progress once tapped.
 */
package com.gardevan.live.view.red_rain;

import android.graphics.Bitmap;

import java.util.List;

public class MoveModel {

    /**
     * 动画的id
     */
    public int moveId;

    /**
     * 当前的坐标
     */
    public float x;
    public float y;

    public float rotate;// 旋转角度

    /**
     * True once tapped, while the packet plays its explosion frames.
     */
    public boolean isCheck;

    public float randomX;// X增量
    public float randomY;// Y增量

    public Bitmap bitmap;// 图片

    public List<Bitmap> boom_list; // 破裂图片列表

    public int index;//爆炸图索引
    public int index_all;//一张爆炸图多少帧
    public int index_line;//当前爆炸图已显示的帧数，以此判断是否轮到下一张
}
