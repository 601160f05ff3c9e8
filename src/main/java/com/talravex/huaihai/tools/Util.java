/*
 * Encodes Bitmaps to byte arrays: one writes lossless PNG and can recycle the source; the other
 * keeps the PNG if it fits a byte limit, else re-encodes as JPEG at a quality estimated from the
 * size ratio, then lowered in steps of 2.
 */
package com.talravex.huaihai.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compress runs before recycle, as a recycled bitmap can no longer be encoded.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Bitmap转成Bytes
     * @param bitmap 要转换的图片
     * @param desMaxLength 最大长度
     * @return 压缩后的字节数据
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int desMaxLength) {
        //先按PNG输出，把数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;//100代表的是不压缩，70代表压缩率为30%
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        //如果图片大于desMaxLength，按比例估算质量后改用JPEG压缩
        if (baos.toByteArray().length > desMaxLength) {
            // Quality scales with the overshoot: a 500000-byte PNG with a 100000-byte limit gives
            // 100000*100/500000 = 20.
            options = desMaxLength * 100 / baos.toByteArray().length;
            // A PNG more than 100 times the limit makes the ratio round down to 0, so 1 is the
            // floor.
            if (options < 1) {
                options = 1;
            }
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }

        while (baos.toByteArray().length > desMaxLength) {  //循环判断如果压缩后图片是否大于desMaxLength,大于继续压缩,2档逐渐缩小
            // The loop gives up at quality 2 or below, so the returned bytes can still exceed
            // desMaxLength.
            if (options <= 2)
            {
                break;
            }
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            options -= 2;//图片质量每次减小2
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }

}
