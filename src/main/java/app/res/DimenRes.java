/*
 * Holds four literal dimension numbers and four fields copied from R.dimen as mutable public
 * static ints. The slider block and track widths each appear under two spellings.
 */
package app.res;

import com.zallara.R;

public final class DimenRes {
    public static int dimenLowerA = 2131165353;

    public static int dimenLowerB = 2131165824;

    public static int dimenLowerC = 2131166174;

    public static int dimenLowerD = 2131166240;

    /** Read from R, so these follow the generated resources. */
    public static int sliderBlockWidth = R.dimen.sliderBlockWidth;
    public static int sliderTrackWidth = R.dimen.sliderTrackWidth;
    public static int slider_block_width = R.dimen.slider_block_width;
    public static int slider_track_width = R.dimen.slider_track_width;
}
