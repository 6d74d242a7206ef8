/*
 * Holds the dangerText colour ID in a non-final static field, read at run time.
 */
package baseres;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class BaseColors {
    public static int dangerText = R.color.dangerText;
}
