/*
 * Beep and vibration feedback after a scan. setPlayBeep and setVibrate must be called before open,
 * because open creates the tone generator only if beeping is on and the ringer mode is normal.
 * playBeepSoundAndVibrate beeps only if that generator exists, and vibrates whenever vibration is
 * on. close releases the generator. All three are synchronized so they do not interleave on the
 * shared field.
 */
package com.talravex.huaihai.module.qr;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 扫码成功的提示音和震动；手机处于静音或震动模式时不响
 */
public final class BeepManager {
    private static final long VIBRATE_DURATION = 200L;
    private static final int BEEP_DURATION = 150;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * 页面回到前台时准备发声
     */
    public synchronized void open() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is missing, the phone counts as not silent.
        boolean silent = audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
        // The null check keeps a repeated open from creating a second generator.
        if (playBeep && !silent && toneGenerator == null) {
            // Makes the volume keys on this page control the music stream the beep plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect needs API level 26 or higher.
            if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /**
     * 页面离开前台时释放
     */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Reset to null so the next open can create a new generator.
            toneGenerator = null;
        }
    }
}
