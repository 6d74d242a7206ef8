/*
 * Receives WeChat SDK callbacks for this app: on creation the activity registers itself with
 * WeChatManager, hands it the launch intent and closes at once. Show-message requests that carry
 * extra info go to handleH5Request, and mini-program launch responses whose extMsg mentions "file"
 * go to addBookMain.
 */
package com.zallara.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalrarix.login.thirdparty.wx.WeChatManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before the intent is handled, so the manager already holds this handler when
        // handleIntent2 runs.
        WeChatManager.INSTANCE.addHandler(this);
        WeChatManager.INSTANCE.handleIntent2(getIntent());
        // Finishing inside onCreate closes the activity right after the intent is passed on, so it
        // shows no screen.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeChatManager.INSTANCE.handleIntent2(getIntent());
    }

    @Override
    public void onReq(BaseReq req) {
        // Both the type code and the class must match before the cast; other request types are
        // ignored.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            String extInfo = ((ShowMessageFromWX.Req) req).message.messageExt;
            // Null or empty extra info is dropped without a call.
            if (extInfo != null && !extInfo.isEmpty()) {
                WeChatManager.INSTANCE.handleH5Request(extInfo, this);
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXEntryActivity", "onResp: " + resp.errCode);
        // Only mini-program launch responses carry a file payload
        if (!(resp instanceof WXLaunchMiniProgram.Resp)) {
            return;
        }
        WXLaunchMiniProgram.Resp param = (WXLaunchMiniProgram.Resp) resp;
        // A plain substring test, so any message containing "file" qualifies; null is skipped.
        if (param.extMsg != null && param.extMsg.contains("file")) {
            WeChatManager.INSTANCE.addBookMain(this, param.extMsg);
        }
    }
}
