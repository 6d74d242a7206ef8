/*
 * Holds color resource ids as public static int fields in two groups. The first group is literal
 * numbers under letter names; the second is named fields copied from the matching R.color entries.
 * No field is final, so the literals are not constant expressions: callers read each field at run
 * time instead of inlining its number, and an assignment anywhere changes the value for every
 * later reader. The fields do not depend on one another, so the order in which they are
 * initialized has no effect.
 */
package app.res;

import com.zallara.R;

public final class ColorRes {
    /**
     * colorA, at 2131100740, is declared before the colorLowerA to colorLowerH block but is
     * numerically above it. That block runs from 2131099686 to 2131099761, so declaration order
     * here is not value order.
     */
    public static int colorA = 2131100740;

    public static int colorLowerA = 2131099686;

    public static int colorLowerB = 2131099720;

    public static int colorLowerC = 2131099724;

    public static int colorLowerD = 2131099725;

    public static int colorLowerE = 2131099726;

    public static int colorLowerF = 2131099747;

    public static int colorLowerG = 2131099750;

    public static int colorLowerH = 2131099761;

    /**
     * colorB to colorE rise from 2131100760 to 2131100793 and are the highest literals in the
     * class. Across all lowercase fields, and then colorA to colorE, no two fields share a number.
     */
    public static int colorB = 2131100760;
    public static int colorC = 2131100763;
    public static int colorD = 2131100764;
    public static int colorE = 2131100793;

    /**
     * From colorLowerA through colorLowerX the value rises with each letter, ending at 2131099985.
     */
    public static int colorLowerI = 2131099784;
    public static int colorLowerJ = 2131099794;
    public static int colorLowerK = 2131099809;
    public static int colorLowerL = 2131099903;
    public static int colorLowerM = 2131099918;
    public static int colorLowerN = 2131099921;
    public static int colorLowerO = 2131099927;
    public static int colorLowerP = 2131099928;
    public static int colorLowerQ = 2131099949;
    public static int colorLowerR = 2131099950;

    public static int colorLowerS = 2131099952;
    public static int colorLowerT = 2131099953;
    public static int colorLowerU = 2131099955;
    public static int colorLowerV = 2131099962;
    public static int colorLowerW = 2131099984;
    public static int colorLowerX = 2131099985;
    /**
     * colorLowerY and colorLowerZ jump to 2131100630 and 2131100631, still rising from colorLowerX
     * and still below colorA.
     */
    public static int colorLowerY = 2131100630;
    public static int colorLowerZ = 2131100631;

    /** Read from R, so these follow the generated resources. */
    public static int accent = R.color.accent;
    /**
     * The named fields are listed in ASCII order of their names: capitals sort before lowercase
     * letters and before underscores. For example, colorUnselected comes before
     * color_PrimaryColor_Normal, so a new entry has exactly one place to go.
     */
    public static int applyBackground = R.color.applyBackground;
    public static int arrowTint = R.color.arrowTint;
    public static int bgCatalogItem = R.color.bgCatalogItem;
    /**
     * border, borderColor and borderStroke each copy their own R.color entry, so changing one of
     * those colors leaves the other two untouched.
     */
    public static int border = R.color.border;
    public static int borderColor = R.color.borderColor;
    public static int borderStroke = R.color.borderStroke;
    public static int cancelBorder = R.color.cancelBorder;
    public static int cancelStroke = R.color.cancelStroke;
    public static int cardBackground = R.color.cardBackground;
    public static int cardStroke = R.color.cardStroke;
    public static int colorButtonBorder = R.color.colorButtonBorder;
    public static int colorButtonSolid = R.color.colorButtonSolid;
    /**
     * colorConfirm, confirm, confirmButton, confirmButtonFill and dialogConfirm are five separate
     * entries. All are plain ints, so using the wrong one still compiles.
     */
    public static int colorConfirm = R.color.colorConfirm;
    public static int colorDanger = R.color.colorDanger;
    public static int colorDateText = R.color.colorDateText;
    public static int colorDelete = R.color.colorDelete;
    public static int colorHighlight = R.color.colorHighlight;
    public static int colorLink = R.color.colorLink;
    public static int colorSelected = R.color.colorSelected;
    public static int colorTabSelected = R.color.colorTabSelected;
    /**
     * colorTextPrimary here, and primaryText and textPrimary further down, are three fields backed
     * by three R entries. Nothing in this class makes them the same color.
     */
    public static int colorTextPrimary = R.color.colorTextPrimary;
    public static int colorTextSecondary = R.color.colorTextSecondary;
    public static int colorUnselected = R.color.colorUnselected;
    /**
     * The field name copies the resource name exactly, so renaming that resource stops this line
     * compiling until the right-hand side is updated to match.
     */
    public static int color_PrimaryColor_Normal = R.color.color_PrimaryColor_Normal;
    public static int confirm = R.color.confirm;
    public static int confirmButton = R.color.confirmButton;
    public static int confirmButtonFill = R.color.confirmButtonFill;
    public static int confirmDelete = R.color.confirmDelete;
    public static int confirmText = R.color.confirmText;
    public static int contentNormal = R.color.contentNormal;
    public static int contentSelected = R.color.contentSelected;
    public static int coverBorder = R.color.coverBorder;
    public static int createButtonBorder = R.color.createButtonBorder;
    public static int deleteBackground = R.color.deleteBackground;
    public static int deleteButton = R.color.deleteButton;
    public static int dialogBackground = R.color.dialogBackground;
    public static int dialogButton = R.color.dialogButton;
    public static int dialogConfirm = R.color.dialogConfirm;
    public static int dialog_bg = R.color.dialog_bg;
    public static int dpDisabledText = R.color.dpDisabledText;
    public static int dpEnabledText = R.color.dpEnabledText;
    public static int expandItemText = R.color.expandItemText;
    public static int expandItemTextV2 = R.color.expandItemTextV2;
    public static int exportConfirm = R.color.exportConfirm;
    public static int highlight = R.color.highlight;
    public static int iconTint = R.color.iconTint;
    public static int inputBorder = R.color.inputBorder;
    public static int labelText = R.color.labelText;
    public static int linkHighlight = R.color.linkHighlight;
    public static int main_color = R.color.main_color;
    public static int mindIconTint = R.color.mindIconTint;
    public static int navBarColor = R.color.navBarColor;
    public static int normalBackground = R.color.normalBackground;
    public static int previewSecondaryText = R.color.previewSecondaryText;
    public static int previewText = R.color.previewText;
    public static int primary = R.color.primary;
    public static int primaryText = R.color.primaryText;
    public static int saveBackground = R.color.saveBackground;
    public static int scholarText = R.color.scholarText;
    public static int scriptBorder = R.color.scriptBorder;
    /**
     * secondaryText, textSecondary and text_secondary are three separate fields. Only the spelling
     * distinguishes them.
     */
    public static int secondaryText = R.color.secondaryText;
    public static int selected = R.color.selected;
    public static int selectedAccent = R.color.selectedAccent;
    public static int selectedBackground = R.color.selectedBackground;
    public static int selectedTabBackground = R.color.selectedTabBackground;
    /**
     * selectedTabText, tabSelectedText and tabTextSelected name three different entries, so check
     * the exact word order before picking one.
     */
    public static int selectedTabText = R.color.selectedTabText;
    public static int selectedText = R.color.selectedText;
    public static int shadow = R.color.shadow;
    public static int slideBackground = R.color.slideBackground;
    public static int successText = R.color.successText;
    /**
     * A field named tabSelected also exists in StyleRes. If both are static-imported into one
     * file, an unqualified tabSelected is ambiguous, so write ColorRes.tabSelected.
     */
    public static int tabSelected = R.color.tabSelected;
    public static int tabSelectedText = R.color.tabSelectedText;
    public static int tabText = R.color.tabText;
    public static int tabTextNormal = R.color.tabTextNormal;
    public static int tabTextSelected = R.color.tabTextSelected;
    public static int tabUnselectedText = R.color.tabUnselectedText;
    public static int tagBackgroundColor = R.color.tagBackgroundColor;
    public static int textDisabled = R.color.textDisabled;
    public static int textEnabled = R.color.textEnabled;
    public static int textHighlight = R.color.textHighlight;
    public static int textPrimary = R.color.textPrimary;
    public static int textSecondary = R.color.textSecondary;
    public static int textSelected = R.color.textSelected;
    public static int textUnselected = R.color.textUnselected;
    public static int text_hint = R.color.text_hint;
    public static int text_secondary = R.color.text_secondary;
    public static int titleNormal = R.color.titleNormal;
    public static int title_icon_tint = R.color.title_icon_tint;
    public static int unselectedText = R.color.unselectedText;
    public static int uploadStroke = R.color.uploadStroke;
    /**
     * warning and warning_red on the next line are two entries, each read from its own R.color
     * name.
     */
    public static int warning = R.color.warning;
    public static int warning_red = R.color.warning_red;
}
