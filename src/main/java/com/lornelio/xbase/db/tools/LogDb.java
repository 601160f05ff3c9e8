package com.lornelio.xbase.db.tools;

import android.util.Log;

public class LogDb {
    /**
     * @param ex 报错代码？
     * @param message 提示信息？
     */
    public static void err(String ex,String message){
        Log.e("数据库异常",ex+message);
    }
}
