// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate): where a file download is set up.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
