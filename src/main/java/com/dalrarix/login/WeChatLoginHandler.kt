package com.dalrarix.login

import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Takes WeChat's answer to the login request: a granted auth code signs in through the view model (its userFlow
 * carries the result); anything else ends the login as failed.
 */
class WeChatLoginHandler(private val viewModel: LoginViewModel) : IWXAPIEventHandler {

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            viewModel.login(LoginParams(LoginBy.study_app, code = resp.code))
        } else {
            LoginManager.notifyLoginResult(false, null)
        }
    }
}
