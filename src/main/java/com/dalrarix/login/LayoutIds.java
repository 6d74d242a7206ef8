/*
 * Gives the login module's layout resource ids static int fields, so other code can reference them
 * without naming R. Each field is a mutable static int, set once when the class loads.
 */
package com.dalrarix.login;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    public static int activityLogin = R.layout.activity_login;
    public static int agreementLable = R.layout.agreement_lable;
    public static int cmicAutoConfirm = R.layout.cmic_auto_confirm;
    public static int ctAccountAuthActivity = R.layout.ct_account_auth_activity;
    public static int ctAccountBindActivity = R.layout.ct_account_bind_activity;
    public static int ctAccountPrivacyWebviewActivity = R.layout.ct_account_privacy_webview_activity;
    /**
     * Field names mix camelCase with the resources' own snake_case, so callers must use each
     * field's exact spelling.
     */
    public static int dialog_login_prompt = R.layout.dialog_login_prompt;
    public static int edit_text_pro = R.layout.edit_text_pro;
    public static int fragment_bind_phone = R.layout.fragment_bind_phone;
    public static int fragment_login = R.layout.fragment_login;
    public static int fragment_pwd_login = R.layout.fragment_pwd_login;
    public static int fragment_sms_login = R.layout.fragment_sms_login;
    public static int man_machine_verification = R.layout.man_machine_verification;
    public static int verify_code = R.layout.verify_code;
    public static int withBackHeader = R.layout.with_back_header;
}
