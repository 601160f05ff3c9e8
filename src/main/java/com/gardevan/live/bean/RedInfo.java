/*
 * Single-field holder for a red packet amount, kept as a string.
 */
package com.gardevan.live.bean;

/**
 * 抢到的红包: amount 为金额
 */
public class RedInfo {

    public String amount;
}
