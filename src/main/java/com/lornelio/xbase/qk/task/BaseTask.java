/*
 * Carries the result-delivery half of a request task. Subclasses do the network work in run() and
 * report through setResultData, setBackFail or setBackCancel, which all lead into handelBack with
 * code 0 for success, 1 for failure and 2 for cancel. When the task is built on the main thread,
 * those reports are posted as Messages to a DataHandler bound to that thread, so the RequestBack
 * callbacks run there. Otherwise handelBack runs directly on the reporting thread. Success and
 * failure reach the caller only when the model has no tag or requestInfo.isLastRemove accepts its
 * tag and request time.
 */
package com.lornelio.xbase.qk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.impi.RequestInfo;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class BaseTask implements Runnable {

    private CommonModel commonModel;
    private RequestBack back;
    private RequestInfo requestInfo;
    private Handler handler;

    public BaseTask(CommonModel commonModel, RequestBack back, RequestInfo requestInfo) {
        this.commonModel = commonModel;
        this.back = back;
        this.requestInfo = requestInfo;
        initHandler();

    }

    private void initHandler() {
        // Results are only posted through a handler when the task was created on the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        // The no-argument Handler constructor binds to the current thread's looper, which the
        // check above has just shown to be the main one.
        handler = new DataHandler(this);
    }

    static class DataHandler extends Handler {

        /**
         * Reference back to the owning task; a message is dropped only when this is null.
         */
        protected BaseTask task;

        public DataHandler(BaseTask task) {
            this.task = task;
        }

        @Override
        public void handleMessage(Message msg) {
            if (task != null) {
                task.handelBack(msg.what, (String) msg.obj);
            }
        }
    }

    /**
     * The codes match the what values sent by the three setters below; any other code does
     * nothing.
     */
    private void handelBack(int what, String errMsg) {
        switch (what) {
            case 0:
                // A data processor whose onReceive returns true consumes the result, so neither
                // the tag check nor onSuccess runs.
                if (requestInfo.getDataProcessor() != null &&
                        requestInfo.getDataProcessor().onReceive(commonModel.getUrl(), back.getData())) {
                    return;
                }
                // An untagged request always reaches onSuccess; a tagged one only when
                // isLastRemove still accepts its request time for that tag.
                if (TextUtils.isEmpty(commonModel.getTag()) || requestInfo.isLastRemove(commonModel.getTag(), commonModel.getRequestTime())) {
                    try {
                        back.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringWriter errorStringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(errorStringWriter);
                        e.printStackTrace(printWriter);
                        Throwable cause = e.getCause();
                        while (cause != null) {
                            cause.printStackTrace(printWriter);
                            cause = cause.getCause();
                        }
                        printWriter.close();
                        // An exception thrown from onSuccess is reported to the data processor as
                        // ERR_DO when one is set; without a processor it is only printed.
                        if (requestInfo.getDataProcessor() != null) {
                            requestInfo.getDataProcessor().onErr(ERR.ERR_DO);
                            return;
                        }
                    }
                }
                break;
            case 1:
                // A data error is also passed to the data processor unless the model's isLogUp
                // flag is set; the caller still gets onFailed below.
                if (ERR.ERR_DATA.msg.equals(errMsg) && !commonModel.isLogUp() && requestInfo.getDataProcessor() != null) {
                    requestInfo.getDataProcessor().onErr(ERR.ERR_DATA);
                }
                if (TextUtils.isEmpty(commonModel.getTag()) || requestInfo.isLastRemove(commonModel.getTag(), commonModel.getRequestTime())) {
                    // Any message other than ERR_NET's maps to ERR_DATA, so onFailed only ever
                    // receives one of those two.
                    back.onFailed(ERR.ERR_NET.msg.equals(errMsg) ? ERR.ERR_NET : ERR.ERR_DATA);
                }
                break;
            case 2:
                // Cancel skips the tag check and always reaches onCancel.
                back.onCancel();
                break;
        }
    }

    /**
     * The result is dropped when isLast no longer accepts this request's tag and time. Any
     * exception from back.setRequestResult turns the outcome into an ERR_DATA failure instead of a
     * success.
     */
    public void setResultData(String str) {
        if (!requestInfo.isLast(commonModel.getTag(), commonModel.getRequestTime())) {
            return;
        }
        try {
            back.setRequestResult(str);
            // A null handler means the task was built off the main thread, so the callback runs on
            // the thread that got the response.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                handelBack(0, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            setBackFail(ERR.ERR_DATA);
        }
    }

    /**
     * Only the error's msg string travels in the message; handelBack maps it back to an ERR value.
     */
    public void setBackFail(ERR err) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = err.msg;
            handler.sendMessage(msg);
        } else {
            handelBack(1, err.msg);
        }
    }

    public void setBackCancel() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "已取消";
            handler.sendMessage(msg);
        } else {
            handelBack(2, "已取消");
        }
    }

}
