// Stand-in for Toaster (com.hjq.toast.Toaster): shows a short android.widget.Toast from any thread.
package com.hjq.toast;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    public static void show(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the library, no init call is needed beforehand.
                Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
