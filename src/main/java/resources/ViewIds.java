/*
 * Mirrors view ids from R in static int fields named exactly as the ids in the layout XML, so
 * screens can look views up by these names. Each value is copied once, when the class first loads.
 * Renaming a field here does not rename the view id.
 */
package resources;

import com.zallara.R;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class ViewIds {

    public static int cl_about_us = R.id.cl_about_us;
    public static int cl_current_version = R.id.cl_current_version;
    public static int cl_feedback = R.id.cl_feedback;
    public static int cl_jb = R.id.cl_jb;
    public static int cl_options = R.id.cl_options;
    public static int cl_person_list = R.id.cl_person_list;
    public static int cl_privacy_policy = R.id.cl_privacy_policy;
    /**
     * This is a different id from cl_privacy_policy, so the two views are found and handled
     * separately.
     */
    public static int cl_privacy_policy2 = R.id.cl_privacy_policy2;
    public static int cl_recommend = R.id.cl_recommend;
    public static int cl_search = R.id.cl_search;
    public static int cl_search_history = R.id.cl_search_history;
    public static int cl_sex_boy = R.id.cl_sex_boy;
    public static int cl_sex_girl = R.id.cl_sex_girl;
    public static int cl_share = R.id.cl_share;
    public static int cl_shock = R.id.cl_shock;
    public static int cl_third_list = R.id.cl_third_list;
    public static int cv_empty = R.id.cv_empty;
    public static int group_bookshelf = R.id.group_bookshelf;
    /**
     * iv_cover1 to iv_cover4 are four separate ids. R offers no array of them, so filling all four
     * covers means naming each field.
     */
    public static int iv_cover1 = R.id.iv_cover1;
    public static int iv_cover2 = R.id.iv_cover2;
    public static int iv_cover3 = R.id.iv_cover3;
    public static int iv_cover4 = R.id.iv_cover4;
    public static int iv_current_version = R.id.iv_current_version;
    public static int iv_expand = R.id.iv_expand;
    public static int iv_get_book = R.id.iv_get_book;
    public static int iv_header = R.id.iv_header;
    public static int ll_about = R.id.ll_about;
    public static int ll_feed = R.id.ll_feed;
    public static int ll_header = R.id.ll_header;
    public static int ll_learn_history = R.id.ll_learn_history;
    public static int ll_move_out = R.id.ll_move_out;
    public static int ll_play_time = R.id.ll_play_time;
    public static int ll_policy = R.id.ll_policy;
    public static int ll_rename = R.id.ll_rename;
    public static int ll_share = R.id.ll_share;
    public static int ll_shock = R.id.ll_shock;
    public static int ll_time = R.id.ll_time;
    public static int ll_userinfo = R.id.ll_userinfo;
    /**
     * Spelled as in the layout's android:id, which R is generated from; renaming it means renaming
     * the id in the XML too. shock_swtich follows the same rule.
     */
    public static int recommend_swtich = R.id.recommend_swtich;
    public static int rv_days = R.id.rv_days;
    public static int rv_document = R.id.rv_document;
    public static int shock_swtich = R.id.shock_swtich;
    public static int srl_container = R.id.srl_container;
    public static int tv_cancel = R.id.tv_cancel;
    public static int tv_credits = R.id.tv_credits;
    public static int tv_current_version = R.id.tv_current_version;
    public static int tv_document = R.id.tv_document;
    public static int tv_empty_hint = R.id.tv_empty_hint;
    public static int tv_login = R.id.tv_login;
    public static int tv_logout = R.id.tv_logout;
    public static int tv_new_version = R.id.tv_new_version;
    /**
     * tv_play_hours and tv_play_minute are separate views, so hours and minutes are each set on
     * their own view.
     */
    public static int tv_play_hours = R.id.tv_play_hours;
    public static int tv_play_minute = R.id.tv_play_minute;
    public static int tv_recommend_title = R.id.tv_recommend_title;
    public static int tv_shock_title = R.id.tv_shock_title;
    public static int tv_slogan = R.id.tv_slogan;
    public static int tv_title = R.id.tv_title;
    public static int tv_upgrade = R.id.tv_upgrade;
    public static int tv_upload = R.id.tv_upload;
    public static int tv_upload_empty = R.id.tv_upload_empty;
    public static int tv_user_name = R.id.tv_user_name;
    /**
     * Like every field here, the id only finds a view in a layout that contains it; otherwise
     * findViewById returns null.
     */
    public static int v_feedback_divider = R.id.v_feedback_divider;
}
