/*
 * Holds view ids as mutable public static ints: eleven literal numbers under letter names and
 * seven fields copied from R.id. Since none is final, every read returns the current value.
 */
package app.res;

import com.zallara.R;

public final class IdRes {
    /**
     * Values rise with the letter, from 2131362208 for idLowerA to 2131363664 for idLowerK.
     */
    public static int idLowerA = 2131362208;
    public static int idLowerB = 2131362307;

    public static int idLowerC = 2131362625;

    public static int idLowerD = 2131362635;
    public static int idLowerE = 2131362636;

    public static int idLowerF = 2131362874;
    public static int idLowerG = 2131362875;
    public static int idLowerH = 2131363192;

    public static int idLowerI = 2131363634;
    public static int idLowerJ = 2131363643;
    public static int idLowerK = 2131363664;

    // Named resources, read from R like com.lib.picture_editor.ViewIds.
    public static int chatInterfaceTag = R.id.chatInterfaceTag;
    public static int iv_image = R.id.iv_image;
    public static int iv_load = R.id.iv_load;
    public static int markdownHandler = R.id.markdownHandler;
    public static int tip_toast_txt = R.id.tip_toast_txt;
    public static int toast = R.id.toast;
    public static int tv_msg = R.id.tv_msg;
}
