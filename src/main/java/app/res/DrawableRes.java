package app.res;

import com.zallara.R;

/**
 * All entries share type byte 0x08: 2131231156 is 0x7F0801B4, entry 436.
 */
public final class DrawableRes {
    public static int drawableLowerA = 2131231156;

    public static int drawableLowerB = 2131232145;
    public static int drawableLowerC = 2131232146;

    /** Read from R, so these follow the generated resources. */
    public static int SUCCESS = R.drawable.success;
    public static int default_video_poster = R.drawable.default_video_poster;
}
