/*
 * Maps drawable resource names to their IDs for code that refers to drawables through this class.
 * Each field is a non-final static int, read at run time.
 */
package app.resources;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Icons {
    /**
     * Most field names camel-case the snake_case drawable name. ic_slider_error and
     * icon_share_logo keep the snake_case name. sliderError and ic_slider_error point to two
     * different drawables.
     */
    public static int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static int darkDialogBackground = R.drawable.dark_dialog_background;
    public static int defaultAvatar = R.drawable.default_avatar;
    public static int ic_slider_error = R.drawable.ic_slider_error;
    public static int iconSelected = R.drawable.icon_selected;
    public static int icon_share_logo = R.drawable.icon_share_logo;
    public static int placeholder = R.drawable.placeholder;
    public static int sendDisabled = R.drawable.send_disabled;
    public static int sendEnabled = R.drawable.send_enabled;
    public static int shareBackgroundDark = R.drawable.share_background_dark;
    public static int shareCopyDark = R.drawable.share_copy_dark;
    public static int shareIcon = R.drawable.share_icon;
    public static int shareLongImageDark = R.drawable.share_long_image_dark;
    public static int shareMomentsDark = R.drawable.share_moments_dark;
    public static int shareWechatDark = R.drawable.share_wechat_dark;
    public static int sliderError = R.drawable.slider_error;
    public static int verifyFailed = R.drawable.verify_failed;
}
