/*
 * Receives the WeChat SDK's intents. Each first or later intent is passed to handleIntent with
 * this activity as the handler. The activity finishes once a request or a response arrives, or
 * when the intent is not handled. Only a successful SendAuth response writes anything, storing its
 * code in XApplication.WxCode.
 */
package com.w.ykesc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wd.ad.XApplication;
import com.wd.ad.utils.Utils;

/**
 * WeChat calls this activity by name with its answer; a granted login leaves its code in
 * XApplication.WxCode for Main.onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, Utils.WX_APP_ID, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled logins, and other response types, leave WxCode unchanged.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            XApplication.WxCode = ((SendAuth.Resp) resp).code;
        }
        finish();
    }
}
