/*
 * Names three timer states: started, paused and finished.
 */
package com.talravex.huaihai.tools.time;

/**
 * Timer 状态
 */
public enum TimerState {
    START,
    PAUSE,
    FINISH,
}
