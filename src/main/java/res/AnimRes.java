/*
 * Ids of the enter and exit animations, copied from R on class load.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class AnimRes {
    public static int enterAnim = R.anim.enter_anim;
    public static int exitAnim = R.anim.exit_anim;
}
