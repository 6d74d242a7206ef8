/*
 * Holds the login module's view ids as static int fields, each copied from the R.id entry of the
 * same name when the class is first initialized, so callers such as LoginActivity read ids through
 * it rather than from R. The fields are not final, so they are not compile-time constants: they
 * cannot be switch case labels, and assigning to one changes the value every later reader sees.
 */
package com.dalrarix.login;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class LoginIdRes {

    /**
     * LoginActivity looks for a NavHostFragment in this container, adds one with commitNow when
     * none is there, then sets the SMS login graph on it, so the activity's layout must hold a
     * view with this id.
     */
    public static int appNavigation = R.id.appNavigation;
    /**
     * Entries run in case-insensitive name order with the underscore sorting before letters, which
     * is why btn_wx_login comes before btnBack; a new id goes in at its place by name.
     */
    public static int btn_clear = R.id.btn_clear;
    public static int btn_close = R.id.btn_close;
    public static int btn_eye = R.id.btn_eye;
    public static int btn_login = R.id.btn_login;
    public static int btn_one_key_bind = R.id.btn_one_key_bind;
    public static int btn_one_key_login = R.id.btn_one_key_login;
    public static int btn_password_login = R.id.btn_password_login;
    public static int btn_phone_login = R.id.btn_phone_login;
    public static int btn_refresh = R.id.btn_refresh;
    public static int btn_send_sms = R.id.btn_send_sms;
    public static int btn_sms_login = R.id.btn_sms_login;
    public static int btn_wx_login = R.id.btn_wx_login;
    public static int btnBack = R.id.btnBack;
    public static int btnCheckBox = R.id.btnCheckBox;
    public static int cb_agreement = R.id.cb_agreement;
    public static int cmicAgreeBtn = R.id.cmicAgreeBtn;
    public static int cmicDisagreeBtn = R.id.cmicDisagreeBtn;
    public static int cmicPrivacyText = R.id.cmicPrivacyText;
    public static int ctAccountBrandView = R.id.ctAccountBrandView;
    public static int ctAccountDesensphone = R.id.ctAccountDesensphone;
    public static int ctAccountLoginBtn = R.id.ctAccountLoginBtn;
    public static int ctAccountLoginLoading = R.id.ctAccountLoginLoading;
    public static int ctAccountLoginText = R.id.ctAccountLoginText;
    public static int ctAccountNavGoback = R.id.ctAccountNavGoback;
    public static int ctAccountNavTitle = R.id.ctAccountNavTitle;
    public static int ctAccountOtherLoginWay = R.id.ctAccountOtherLoginWay;
    public static int ctAccountProgressbarGradient = R.id.ctAccountProgressbarGradient;
    public static int ctAccountWebview = R.id.ctAccountWebview;
    public static int ctAccountWebviewGoback = R.id.ctAccountWebviewGoback;
    public static int ctAccountWebviewNavLayout = R.id.ctAccountWebviewNavLayout;
    public static int ctAccountWebviewNavTitle = R.id.ctAccountWebviewNavTitle;
    public static int ctAuth18Checkbox = R.id.ctAuth18Checkbox;
    public static int ctAuth18Warning = R.id.ctAuth18Warning;
    public static int ctAuthPrivacyCheckbox = R.id.ctAuthPrivacyCheckbox;
    public static int ctAuthPrivacyText = R.id.ctAuthPrivacyText;
    public static int divider = R.id.divider;
    /**
     * Each field keeps its R.id name exactly, so removing or renaming the view id in the layout
     * breaks this class at compile time.
     */
    public static int et = R.id.et;
    public static int et_account = R.id.et_account;
    public static int et_password = R.id.et_password;
    public static int et_phone = R.id.et_phone;
    public static int et_sms = R.id.et_sms;
    public static int img_bg = R.id.img_bg;
    public static int img_block = R.id.img_block;
    public static int img_move_block = R.id.img_move_block;
    public static int iv_back = R.id.iv_back;
    public static int iv_close = R.id.iv_close;
    public static int iv_info = R.id.iv_info;
    public static int iv_login = R.id.iv_login;
    public static int ivLock = R.id.ivLock;
    public static int ivPhone = R.id.ivPhone;
    public static int ivWechat = R.id.ivWechat;
    public static int ll_country_code = R.id.ll_country_code;
    public static int tv_code = R.id.tv_code;
    public static int tv_des = R.id.tv_des;
    public static int tv_guide = R.id.tv_guide;
    public static int tv_login_tips = R.id.tv_login_tips;
    public static int tv_share = R.id.tv_share;
    public static int tv_state = R.id.tv_state;
    public static int tvAgreement = R.id.tvAgreement;
    public static int tvTitle = R.id.tvTitle;
    public static int v_progress = R.id.v_progress;
}
