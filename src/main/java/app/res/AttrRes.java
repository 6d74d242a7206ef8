/*
 * Holds six literal attribute numbers and four animation ids copied from R.anim as public static
 * ints. None is final, so any code may reassign them, and callers always read the current value.
 */
package app.res;

import com.zallara.R;

public final class AttrRes {
    public static int attrLowerA = 2130772011;
    public static int attrLowerB = 2130772012;

    public static int attrLowerC = 2130772017;
    public static int attrLowerD = 2130772018;

    public static int attrLowerE = 2130772058;
    public static int attrLowerF = 2130772064;

    /** Read from R, so these follow the generated resources. */
    public static int enterAnim = R.anim.enter_anim;
    public static int exitAnim = R.anim.exit_anim;
    public static int fragment_enter = R.anim.fragment_enter;
    public static int fragment_exit = R.anim.fragment_exit;
}
