/*
 * Shows toast text from a string, an ERR or an OkGo Response, skipping messages that contain
 * "HttpRoot.content" and logging any exception instead of throwing.
 */
package com.talravex.huaihai.tools;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.hjq.toast.Toaster;
import com.lzy.okgo.model.Response;

public class XToast
{

	public static void show(String msg)
	{
		try{
			// A null msg throws here and is only logged.
			if(msg.contains("HttpRoot.content"))
				return;
			Toaster.show(msg);
		}catch (Exception e){
			LogUtils.e(e);
		}
	}

	public static void show(ERR err)
	{
		try{
			if(err.msg.contains("HttpRoot.content"))
				return;
			Toaster.show(err.msg);
		}catch (Exception e){
			LogUtils.e(e);
		}
	}
	
	public static void show(Response response)
	{
		try{
			if(response.getException()!=null && response.getException().getMessage()!=null && response.getException().getMessage().contains("HttpRoot.content")) {
				return;
			}
			// A Response with no exception makes getMessage throw here; the catch logs it and no
			// toast appears.
			Toaster.show(response.getException().getMessage());
		}catch (Exception e){
			LogUtils.e(e);
		}
	}
}
