/*
 * Downloads an APK with the XUpdate library into a cache folder and reports progress through
 * IDownBack. startDown empties the folder and moves state from 0 to 1 while downloading, then to 2
 * on success or 3 on error. Every update after the first is posted to the Handler created with the
 * object, so listeners run on that Handler's thread. The finished file's path is kept for
 * getSavePath.
 */
package com.talravex.huaihai.manage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class ApkDownManger {
    /**
     * Bound to the Looper of the thread that constructs this object; construction fails on a
     * thread without one.
     */
    private Handler handler = new Handler();
    private int state = 0;
    private String downPath;
    private String savePath;
    private String latestVersion;
    private Context context;
    private String apkPath;

    public ApkDownManger(Context context, String downPath, String savePath, String latestVersion) {
        this.context = context;
        this.downPath = downPath;
        this.savePath = savePath;
        this.latestVersion = latestVersion;
    }

    public int getState() {
        return state;
    }

    public String getSavePath() {
        // Null until a download completes.
        return apkPath;
    }

    public void startDown(IDownBack downBack) {
        // Removes older files first so the cache folder holds only this download.
        delAllFile(savePath);
        state = 1;
        // This first report runs synchronously on the caller's thread, before the download starts.
        downBack.onBack(state, 0);
        XUpdate.newBuild(context).apkCacheDir(savePath).build().download(downPath, new OnFileDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress, long total) {
                // Example: progress 0.427 is reported as 42, since the cast truncates 42.7.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The library reports 0 to 1; the caller shows a percent.
                        downBack.onBack(state, (int) (progress * 100));
                    }
                });
            }

            @Override
            public boolean onCompleted(File file) {
                // state and apkPath are set on the download callback before posting, so getState
                // and getSavePath already reflect completion when the listener runs.
                state = 2;
                apkPath = file.getPath();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        downBack.onBack(state, 0);
                    }
                });
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                state = 3;
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        downBack.onBack(state, 0);
                    }
                });
            }
        });
    }

    /**
     * 文件重命名
     * @param path 原文件路径
     * @param newname 新文件路径
     */
    private File renameFile(String path,String newname){
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(newname)) {
            return null;
        }
       // Returns the target File whether or not renameTo succeeded.
       File oldf =new File(path);
       File newf = new File(newname);
       oldf.renameTo(newf);  //修改
       return newf;
    }

    /**
     * 删除指定文件夹下所有文件
     * param path 文件夹完整绝对路径
     */
    public void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        // Only the folder's contents are removed; the folder itself stays.
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {

            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Subfolders are emptied and then deleted; delFolder empties them again first, so
                // nested trees are removed bottom-up.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件

                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
            }
        }
    }

    /**
     * 删除文件夹
     * param folderPath 文件夹完整绝对路径
     *
     */
    public void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            String filePath = folderPath;
            filePath = filePath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); // 删除空文件夹

        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();

        }
    }

    public interface IDownBack {
        void onBack(int state, int num);
    }
}
