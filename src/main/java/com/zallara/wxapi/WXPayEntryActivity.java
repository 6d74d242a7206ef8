/*
 * Passes the launching intent to WeChatManager.handleIntent2 and finishes at once, showing no
 * screen of its own.
 */
package com.zallara.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalrarix.login.thirdparty.wx.WeChatManager;

public class WXPayEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WeChatManager.INSTANCE.handleIntent2(getIntent());
        finish();
    }
}
