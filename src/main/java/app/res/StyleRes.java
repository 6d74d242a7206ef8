/*
 * Holds style ids as public static ints. There are fourteen literal numbers under lowercase letter
 * names, followed by seventeen fields copied from R.style, listed in ASCII order of name. No field
 * is final, so every read returns the current value and any code can reassign one.
 */
package app.res;

import com.zallara.R;

public final class StyleRes {

    public static int styleLowerA = 2132082977;
    public static int styleLowerB = 2132082978;
    public static int styleLowerC = 2132082979;
    public static int styleLowerD = 2132082983;
    public static int styleLowerE = 2132082984;
    public static int styleLowerF = 2132082985;
    public static int styleLowerG = 2132083042;
    public static int styleLowerH = 2132083048;
    public static int styleLowerI = 2132083100;
    public static int styleLowerJ = 2132083107;
    public static int styleLowerK = 2132083128;
    public static int styleLowerL = 2132083543;
    /**
     * styleLowerN is declared before styleLowerM and holds the larger number, 2132083932 against
     * 2132083931. The two fields are independent, so swapping these lines changes nothing at run
     * time.
     */
    public static int styleLowerN = 2132083932;
    public static int styleLowerM = 2132083931;

    /** Read from R, so these follow the generated resources. */
    public static int baseDialogTheme = R.style.baseDialogTheme;
    /**
     * dialogAnimBottom to dialogAnimTop, dialogAnimation and windowAnimation each copy their own
     * R.style entry, and this class does not choose between them.
     */
    public static int dialogAnimBottom = R.style.dialogAnimBottom;
    public static int dialogAnimCenter = R.style.dialogAnimCenter;
    public static int dialogAnimDefault = R.style.dialogAnimDefault;
    public static int dialogAnimLeft = R.style.dialogAnimLeft;
    public static int dialogAnimRight = R.style.dialogAnimRight;
    public static int dialogAnimTop = R.style.dialogAnimTop;
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int progressDialogStyle = R.style.progressDialogStyle;
    public static int subtitleAppearance = R.style.subtitleAppearance;
    public static int subtitleTextStyle = R.style.subtitleTextStyle;
    public static int tabNormal = R.style.tabNormal;
    /**
     * StyleRes.tabSelected is a different field from ColorRes.tabSelected, so qualify the name
     * with its class when both classes are in scope.
     */
    public static int tabSelected = R.style.tabSelected;
    public static int tabUnselected = R.style.tabUnselected;
    public static int titleAppearance = R.style.titleAppearance;
    public static int titleTextStyle = R.style.titleTextStyle;
    public static int windowAnimation = R.style.windowAnimation;
}
