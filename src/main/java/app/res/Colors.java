/*
 * Holds the newVersionHint colour ID for callers to read at run time.
 */
package app.res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Colors {
    /**
     * Not final, so callers read the value when this class initializes instead of inlining it.
     */
    public static int newVersionHint = R.color.newVersionHint;
}
