/*
 * Collects a handwritten signature and returns the path of a saved image to the screen that opened
 * it. start passes a type and an optional earlier signature path as extras; onCreateUI binds
 * views, then initView closes the screen for a missing intent or type 0 and sets the title for
 * types 1 and 2, and initData puts the earlier signature back on the pad. On submit the pad bitmap
 * is drawn over white, written under the cache directory, and its path returned with result code
 * 10. The hint image hides while the pad is being signed or holds a signature and reappears after
 * clearing.
 */
package com.talravex.huaihai.module.zqht;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.other.CmToast;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.sign_pad)
    SignaturePad signPad;
    @BindView(R.id.iv_hint)
    ImageView ivHint;

    //其他类型 0;担保人签名 1;配偶签名 2
    private int type;


    /**
     * The caller must check onActivityResult for this requestCode and result code 10; sign may be
     * null or empty when there is no earlier signature to show.
     */
    public static void start(Activity act, int type, int requestCode, String sign) {
        Intent intent = new Intent(act, SignActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sign", sign);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        Intent intent = getIntent();
        // finish() only schedules the close, so onCreateUI still goes on to call initData after
        // this return.
        if (intent == null) {
            finish();
            return;
        }

        // A missing extra reads as 0 and closes the screen; values other than 0, 1 and 2 pass
        // through and keep the layout's own title.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            finish();
            return;
        } else if (type == 1) {
            tvTitleCenter.setText("担保人签名");
        } else if (type == 2) {
            tvTitleCenter.setText("配偶签名");
        }

        signPad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                ivHint.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                ivHint.setVisibility(View.GONE);
            }

            @Override
            public void onClear() {
                ivHint.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initData() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String sign = intent.getStringExtra("sign");
        if (TextUtils.isEmpty(sign)) {
            return;
        }

        // decodeFile returns null for a missing or unreadable path, which leaves the pad blank and
        // the hint visible.
        Bitmap b = BitmapFactory.decodeFile(sign);
        if (b == null) {
            return;
        }
        signPad.setSignatureBitmap(b);
        ivHint.setVisibility(View.GONE);

    }

    public String addJpgSignatureToGallery(Bitmap signature) {
        String fileName = null;
        try {
            // The file goes in a sign folder inside the app's private cache, not a shared gallery,
            // and is named by the current time in milliseconds.
            String dir = getCacheDir().getPath() + File.separator + "sign" + File.separator;
            String photo = System.currentTimeMillis() + ".png";
            File file = new File(dir + photo);
            saveBitmapToJPG(signature, file);
            // fileName stays null when saving throws, which the submit handler reports as a save
            // failure.
            fileName = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * The output is PNG whatever the name says; PNG is lossless, so the quality value 80 passed
     * below has no effect.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        if (!photo.getParentFile().exists()) {
            photo.getParentFile().mkdirs();
        }
        // Drawing onto an opaque ARGB_8888 bitmap first filled white turns transparent parts of
        // the pad bitmap white, so the saved image shows strokes on a white background.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        stream.close();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_clear, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back: {
                finish();
                break;
            }
            case R.id.tv_btn_clear: {
                signPad.clear();
                break;
            }
            case R.id.tv_btn_submit: {
                if (signPad.isEmpty()) {
                    CmToast.showShort(SignActivity.this, "请签名");
                    return;
                }

                Bitmap signature = signPad.getSignatureBitmap();
                String fileName = addJpgSignatureToGallery(signature);
                if (TextUtils.isEmpty(fileName)) {

                    CmToast.showShort(SignActivity.this, "保存失败，请联系客服人员");

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("sign", fileName);
                    // Uses result code 10 rather than RESULT_OK, and returns the path under the
                    // same "sign" key start uses for input, so it can be passed back in on a later
                    // call.
                    setResult(10, intent);
                    finish();

                }
                break;
            }
        }
    }
 }
