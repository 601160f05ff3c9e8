/*
 * Dialog-styled activity that offers an app update described by VersionManager's current
 * AppVersion, then downloads and installs the package. initView closes at once unless an update is
 * flagged, fills the title and message, and builds an ApkDownManger whose state picks the button
 * label. The update button installs a finished download, ignores taps while a download runs, or
 * starts a download whose callback drives the label and progress bar. Below Lollipop, or on any
 * exception, it hands the URL to ACTION_VIEW instead. Cancel and back either exit the whole app
 * for a forced version or record the dismissal time and close.
 */
package com.talravex.huaihai.ui.activits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.xuexiang.xupdate._XUpdate;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.manage.ApkDownManger;
import com.talravex.huaihai.manage.VersionManager;

import java.io.File;

public class DiaLogActivtiy extends Activity {


    /**
     * Hidden in finish so the dialog content disappears before the activity goes away.
     */
    private View rootView;//最底下的父布局

    private TextView btn_update;
    private ImageView btn_exit;//取消按钮

    private TextView title;
    private TextView content;

    private ProgressBar progressBar;

    /**
     * Read once in initView; both exit paths and the update button depend on its forced and
     * downurl fields.
     */
    private VersionManager.AppVersion appVersion;

    private LinearLayout exit_lyout;


    public static void start(Context context) {
        context.startActivity(new Intent(context, DiaLogActivtiy.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_up_dialog);

        initView();
        initListener();
    }


    // 初始化各种view
    private void initView() {

        rootView = findViewById(R.id.root_view);
        exit_lyout = findViewById(R.id.exit_lyout);
        progressBar = findViewById(R.id.progressBar);

        title = findViewById(R.id.title);
        content = findViewById(R.id.update_content);
        btn_exit = findViewById(R.id.btn_exit);
        btn_update = findViewById(R.id.btn_update);


        appVersion = VersionManager.getInstance().getAppVersion();


        // Only a version with update set is shown; a null version or one without update closes the
        // screen before any download manager is made.
        if (appVersion != null && appVersion.update) {


            // With no hint, a fixed outdated-version message is shown and the cancel area is made
            // INVISIBLE, which keeps its space in the layout; with a hint, the hint is shown and
            // cancel stays visible.
            if (TextUtils.isEmpty(appVersion.hint)) {
                title.setText("更新提示");
                // 显示内容
                content.setText("您的当前版本已过期，请您立即更新!");
                //隐藏取消按钮
                exit_lyout.setVisibility(View.INVISIBLE);
                // 显示升级
                btn_update.setText("立即更新");

            } else {
                title.setText("更新提示");
                content.setText(appVersion.hint);
                exit_lyout.setVisibility(View.VISIBLE);
                // 显示升级
                btn_update.setText("立即更新");
            }


            // Downloads go under the app-specific external files directory named down, with
            // latestVersion passed along. getState is read right away so the dialog reflects an
            // earlier download; for example, state 2 shows the install label.
            apkDownManger = new ApkDownManger(this, appVersion.downurl, this.getExternalFilesDir("down").getPath(), appVersion.latestVersion);
            // 状态: 2 下载完成, 1 下载中
            int state = apkDownManger.getState();
            if (state == 2) {

                btn_update.setText("立即安装");

            } else if (state == 1) {

                btn_update.setText("下载中..");

            } else {

                btn_update.setText("立即更新");

            }

        } else {
            finish();
        }

    }


    @Override
    public void finish() {
        // finish is overridden so every close path, including the one in initView, hides the root
        // view first.
        rootView.setVisibility(View.GONE);
        super.finish();
    }

    // 各种监听的初始化
    private void initListener() {
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a forced update, dismissing means leaving the app: all activities are
                // exited, the version state is reset and the home screen is brought up.
                if (appVersion.forced) {

                    finish();
                    AppManager.getInstance().AppExit();
                    VersionManager.getInstance().reset();
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);

                } else {

                    // For an optional update, the dismissal time is stored in VersionManager
                    // before closing.
                    VersionManager.getInstance().setShowTime(System.currentTimeMillis());
                    finish();
                    // 点击取消按钮取消对话框
                }
            }
        });

        //点击确定执行下面操作
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below Lollipop the in-app download is skipped and the download URL is opened
                // with ACTION_VIEW.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = Uri.parse(appVersion.downurl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {

                    try {
                        int state = apkDownManger.getState();
                        if (state == 2) {

                            // State 2 installs the file at getSavePath through XUpdate's install
                            // helper.
                            File downloadFile = new File(apkDownManger.getSavePath());
                            LogUtils.e(downloadFile.getPath());
                            _XUpdate.startInstallApk(DiaLogActivtiy.this, downloadFile);

                        } else if (state == 1) {
                            // 正在下载
                            return;

                        } else {

                            // 开始下载

                            apkDownManger.startDown(new ApkDownManger.IDownBack() {

                                // downState 2 means done, 1 means in progress with down as a
                                // percent, and 3 means failed; anything else resets the button.
                                @Override
                                public void onBack(int downState, int down) {
                                    // For example, downState 1 with down 45 shows 45% and moves
                                    // the bar to 45, while down 0 or less shows a plain
                                    // downloading label.
                                    if (downState == 2) {

                                        btn_update.setText("立即安装");

                                    } else if (downState == 1) {

                                        if (down > 0) {
                                            // 正在下载
                                            btn_update.setText(down + "%");
                                            progressBar.setProgress(down);

                                        } else {

                                            btn_update.setText("下载中");

                                        }

                                    } else if (downState == 3) {

                                        // On failure the label goes back to the update text and a
                                        // long toast asks the user to check the network.
                                        btn_update.setText("立即更新");
                                        CmToast.showLong(DiaLogActivtiy.this, "安装包下载失败,请检查网络是否通畅");

                                    } else {

                                        btn_update.setText("立即更新");

                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                        // 有异常 用默认方式下载
                        Uri uri = Uri.parse(appVersion.downurl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }

                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the cancel button; returning true stops the default back handling,
        // so the dialog never closes without going through this logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (appVersion.forced) {
                finish();
                AppManager.getInstance().AppExit();
                VersionManager.getInstance().reset();
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                VersionManager.getInstance().setShowTime(System.currentTimeMillis());
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in initView only when an update is shown; the update button reads its state on each
     * tap.
     */
    private ApkDownManger apkDownManger;


}
