/*
 * Style id that can be passed as LoadingDialog's themeResId, copied from R.
 */
package res;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class Styles {
    public static int loadingDialog = R.style.loadingDialog;
}
