/*
 * Maps layout names to layout IDs for the binding classes and for other code that inflates layouts
 * by ID.
 */
package app.resources;

import com.zallara.R;

/**
 * Layout resources. The fields are read from R, so they follow the generated resources.
 */
public final class LayoutIds {

    /**
     * Each field carries the layout's own snake_case name, so a missing or renamed layout stops
     * this class from compiling. Non-final fields are read at run time, not inlined.
     */
    public static int activity_country_code = R.layout.activity_country_code;
    public static int dialog_book_group_delete = R.layout.dialog_book_group_delete;
    public static int dialog_common_bottom_edit = R.layout.dialog_common_bottom_edit;
    public static int dialog_common_bottom_item = R.layout.dialog_common_bottom_item;
    public static int dialog_common_cancel_loading = R.layout.dialog_common_cancel_loading;
    public static int dialog_common_edit = R.layout.dialog_common_edit;
    public static int dialog_common_edit_send = R.layout.dialog_common_edit_send;
    public static int dialog_common_list = R.layout.dialog_common_list;
    public static int dialog_common_tips = R.layout.dialog_common_tips;
    public static int dialog_message = R.layout.dialog_message;
    public static int dialog_permission = R.layout.dialog_permission;
    public static int dialog_photo_choose = R.layout.dialog_photo_choose;
    public static int dialog_simple_input = R.layout.dialog_simple_input;
    public static int dialog_single_line_input = R.layout.dialog_single_line_input;
    public static int dialog_topic_avatar = R.layout.dialog_topic_avatar;
    public static int dialog_upgrade = R.layout.dialog_upgrade;
    public static int item_common_divider = R.layout.item_common_divider;
    public static int item_common_list = R.layout.item_common_list;
    public static int item_country_code = R.layout.item_country_code;
    public static int item_letter = R.layout.item_letter;
    public static int layout_bottom_sheet_dialog_indicator = R.layout.layout_bottom_sheet_dialog_indicator;
    public static int layout_common_tips = R.layout.layout_common_tips;
    public static int layout_normal_recyclerview = R.layout.layout_normal_recyclerview;
    public static int layout_permission_desc = R.layout.layout_permission_desc;
    public static int layout_share_dialog = R.layout.layout_share_dialog;
    public static int layout_slide_search = R.layout.layout_slide_search;
    public static int layout_title_bar = R.layout.layout_title_bar;
    /**
     * LayoutToastWithIconBinding inflates this layout through the field.
     */
    public static int layout_toast_with_icon = R.layout.layout_toast_with_icon;
    /**
     * LayoutTopSearchBinding inflates this layout and then requires etSearch and ivClear inside
     * it.
     */
    public static int layout_top_search = R.layout.layout_top_search;
    /**
     * ViewNormalProgressBarBinding inflates this layout straight into a parent, because the
     * layout's views have no root of their own there.
     */
    public static int view_normal_progress_bar = R.layout.view_normal_progress_bar;
}
