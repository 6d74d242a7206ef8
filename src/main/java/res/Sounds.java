/*
 * Raw resource id of the click sound, copied from R on class load.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Sounds {
    public static int click = R.raw.click;
}
