/*
 * Maps string resource names to their IDs for code that loads text through this class. The fields
 * are non-final static ints, so callers read them at run time.
 */
package app.resources;

import com.zallara.R;

/**
 * Resource identifiers.
 */
public final class StringIds {
    /**
     * Field names follow the string names exactly, camel case or snake case as the resource has
     * it. An example of snake case is clear_playlist_title.
     */
    public static int addedToTopic = R.string.addedToTopic;
    public static int clear_playlist_title = R.string.clear_playlist_title;
    public static int copySuccess = R.string.copySuccess;
    public static int downloadFailed = R.string.downloadFailed;
    public static int downloadProgressFormat = R.string.downloadProgressFormat;
    public static int exportFailed = R.string.exportFailed;
    public static int exportPptTitle = R.string.exportPptTitle;
    public static int importDone = R.string.importDone;
    public static int noNetwork = R.string.noNetwork;
    public static int saveFailed = R.string.saveFailed;
    public static int saveImageFailed = R.string.saveImageFailed;
    public static int saveImageSuccess = R.string.saveImageSuccess;
    public static int saveSuccess = R.string.saveSuccess;
    public static int upgradeBottomForced = R.string.upgradeBottomForced;
    public static int upgradeBottomOptional = R.string.upgradeBottomOptional;
    public static int wechatCodeParamError = R.string.wechatCodeParamError;
}
