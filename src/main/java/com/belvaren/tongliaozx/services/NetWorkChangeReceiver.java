/*
 * Records the current connection type in preferences on each connectivity broadcast: "wifi" or
 * "mobile".
 */
package com.belvaren.tongliaozx.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {

	SPUtil spu;

	@Override
	public void onReceive(Context context, Intent intent) {
		spu=SPUtil.getInstance();
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// With no connected network, or any other network type, nothing is written and the
		// previous status stays.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				LogUtils.e("当前WiFi连接可用");
				spu.setWifiStatus("wifi");
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				LogUtils.e("当前数据连接可用");
				spu.setWifiStatus("mobile");
			}
		}
	}
}
