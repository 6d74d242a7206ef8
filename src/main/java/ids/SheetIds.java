package ids;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class SheetIds {

    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
