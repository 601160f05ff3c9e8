/*
 * A Robolectric test that renders LiveDanmakView into a bitmap to check that an added line enters
 * from the right edge. The view is measured and laid out at 600x300 by hand, because it is never
 * attached to a window. The looper clock is advanced, and drawn looks for any non-zero pixel
 * within a range of columns.
 */
package com.gardevan.live.view.liveplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveDanmakViewTest {

    @Test
    public void addedLineScrollsInFromTheRight() {
        LiveDanmakView view = new LiveDanmakView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 300);
        // Lets anything posted during layout run before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may be drawn before a line is added. This also means the view must paint no
        // background.
        assertFalse(drawn(view, 0, 600));

        view.addDamu("欢迎来到直播间", true);
        // Advances the paused main looper's clock by 1.5 s, running the animation frames due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 1.5 秒走了约三分之一的路程: 左半边还空着, 右半边有字
        assertFalse(drawn(view, 0, 250));
        // Some pixel in columns 250 to 599 shows the line has entered from the right.
        assertTrue(drawn(view, 250, 600));
    }

    private static boolean drawn(View view, int fromX, int toX) {
        // Each call uses a fresh fully transparent bitmap, so any pixel the view paints makes
        // getPixel non-zero.
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < 300; y++) {
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }
}
