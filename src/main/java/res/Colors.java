/*
 * Color ids for the blur mask, the red dot, the generate button, the shadow and the normal and
 * selected tab, copied from R when the class loads.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Colors {
    public static int blurMask = R.color.blurMask;
    public static int dotRed = R.color.dotRed;
    public static int generateButton = R.color.generateButton;
    public static int shadow = R.color.shadow;
    public static int tabNormal = R.color.tabNormal;
    public static int tabSelected = R.color.tabSelected;
}
