/*
 * Contract for a frame drawer: draw a frame, or stop drawing.
 */
package com.gardevan.live.view.red_rain;

public interface DrawInterface {
    void startDraw();

    void stopDraw();
}
