/*
 * Maps colour resource names to their IDs, one public static int per colour, for code that refers
 * to colours through this class. The fields are not final, so they are not compile-time constants.
 * Callers read each value at run time, after this class initializes, instead of copying it into
 * their own bytecode.
 */
package app.resources;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class ColorResources {
    /**
     * Each field name equals its colour resource name exactly. Renaming a colour resource
     * therefore stops this class from compiling until the field is renamed too.
     */
    public static int black = R.color.black;
    public static int buttonText = R.color.buttonText;
    public static int cancelButtonBackground = R.color.cancelButtonBackground;
    public static int cardBackground = R.color.cardBackground;
    public static int cardBorder = R.color.cardBorder;
    public static int colorBackground = R.color.colorBackground;
    public static int colorHighlight = R.color.colorHighlight;
    public static int colorPrimary = R.color.colorPrimary;
    public static int colorSecondary = R.color.colorSecondary;
    public static int colorTextPrimary = R.color.colorTextPrimary;
    public static int colorTextSecondary = R.color.colorTextSecondary;
    public static int colorUnselected = R.color.colorUnselected;
    public static int confirmColor = R.color.confirmColor;
    public static int contentText = R.color.contentText;
    public static int darkText = R.color.darkText;
    public static int darkTitle = R.color.darkTitle;
    public static int delete = R.color.delete;
    public static int deleteConfirmColor = R.color.deleteConfirmColor;
    public static int dialogBackground = R.color.dialogBackground;
    public static int dialogButton = R.color.dialogButton;
    public static int dialogButtonText = R.color.dialogButtonText;
    public static int gray = R.color.gray;
    public static int iconBackground = R.color.iconBackground;
    public static int iconBorder = R.color.iconBorder;
    public static int inputBackground = R.color.inputBackground;
    /**
     * Java identifiers accept any Unicode letter, so these fields keep the non-ASCII resource
     * names as they are. The suffixes are only parts of the names and change nothing in how the
     * IDs are read.
     */
    public static int knowledge_关联知识_bg_color = R.color.knowledge_关联知识_bg_color;
    public static int knowledge_关联知识_bg_color_hex_1C1C2A = R.color.knowledge_关联知识_bg_color_hex_1C1C2A;
    public static int knowledge_关联知识_bg_color_hex_32334a = R.color.knowledge_关联知识_bg_color_hex_32334a;
    public static int knowledge_关联知识_bg_color_percent_6_3 = R.color.knowledge_关联知识_bg_color_percent_6_3;
    public static int labelAccent = R.color.labelAccent;
    public static int labelBackground = R.color.labelBackground;
    public static int linkHighlight = R.color.linkHighlight;
    public static int linkText = R.color.linkText;
    public static int rankNormalText = R.color.rankNormalText;
    public static int textColorDanger = R.color.textColorDanger;
    public static int white = R.color.white;
}
