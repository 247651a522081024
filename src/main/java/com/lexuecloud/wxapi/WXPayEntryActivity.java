/*
 * Activity the WeChat SDK delivers results to. Each start or new intent goes to handleIntent,
 * which calls onReq or onResp, and both of those finish the activity. Only pay responses post a
 * WxPayEvent carrying the errCode on the default EventBus.
 */
package com.lexuecloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garsalix.eventbus.order.WxPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay result entry (<applicationId>.wxapi.WXPayEntryActivity, the SDK's convention): the
 * WeChat client starts it with the PayResp; the errCode goes to ThirdPayActivity as WxPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            // An intent the SDK cannot handle closes the activity at once.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayEvent.build(resp.errCode));
        }
        // Non-pay responses are dropped, but the activity still closes.
        finish();
    }
}
