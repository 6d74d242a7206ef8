/*
 * Mirrors layout ids from R for the screens and dialogs that inflate them, copied once when the
 * class loads. Some layouts appear under both a snake_case and a camelCase field.
 */
package res;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    public static int activity_about_us = R.layout.activity_about_us;
    public static int activity_change_email = R.layout.activity_change_email;
    public static int activity_change_info = R.layout.activity_change_info;
    public static int activity_change_user_name = R.layout.activity_change_user_name;
    public static int activity_edit_address = R.layout.activity_edit_address;
    /**
     * pi.LayoutIds has a field of the same name holding the same R value, so both point to one
     * layout.
     */
    public static int activity_my_collect_list = R.layout.activity_my_collect_list;
    public static int activitySetting = R.layout.activity_setting;
    public static int activitySourceLike = R.layout.activity_source_like;
    public static int activityUserAvatar = R.layout.activity_user_avatar;
    public static int activityUserInfo = R.layout.activity_user_info;
    /**
     * Holds the same id as dialogPickerCalendar below, since both read
     * R.layout.dialog_picker_calendar. Reassigning one field leaves the other unchanged.
     */
    public static int dialog_picker_calendar = R.layout.dialog_picker_calendar;
    public static int dialogLogoff = R.layout.dialog_logoff;
    public static int dialogLogout = R.layout.dialog_logout;
    public static int dialogPickerCalendar = R.layout.dialog_picker_calendar;
    public static int dialogPptRecord = R.layout.dialog_ppt_record;
    public static int fragmentSetting = R.layout.fragment_setting;
    public static int fragmentSourceLike = R.layout.fragment_source_like;
    public static int view_upload_photo = R.layout.view_upload_photo;
}
