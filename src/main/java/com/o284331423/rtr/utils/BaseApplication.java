/*
 * Runs once per process before any activity. It initialises utilcode's Utils and RetrofitManager,
 * then creates and registers the WeChat API object in static mWxApi for WXEntryActivity.
 */
package com.o284331423.rtr.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.o284331423.rtr.net.RetrofitManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseApplication extends Application {
    // the app id LoginModel sends
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitManager.getRetrofitManager().init();
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }
}
