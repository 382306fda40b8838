/*
 * Has no layout. onCreate and onNewIntent both hand the delivered intent to BaseApplication's
 * shared IWXAPI, which calls back onReq or onResp. onResp finishes the activity after every reply.
 * This depends on BaseApplication.onCreate having set mWxApi first.
 */
package com.o284331423.rtr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.o284331423.rtr.utils.BaseApplication;
import com.o284331423.rtr.utils.UserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's replies. A granted sign-in leaves its code in UserInfo.wxCode, which
 * LoginActivity's onResume then exchanges for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest reply.
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied: nothing is stored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check runs first, so only sign-in replies reach this cast.
            UserInfo.getUserInfo().setWxCode(((SendAuth.Resp) resp).code);
        }
        // Finishing after any reply, granted or not, returns to the activity below.
        finish();
    }
}
