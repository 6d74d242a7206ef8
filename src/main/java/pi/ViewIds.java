/*
 * Mirrors view ids from R in static int fields that screens pass to findViewById. Each value is
 * copied once, when the class first loads. Because the fields are not final, Java code can't use
 * them as switch case labels.
 */
package pi;

import com.zallara.R;

/**
 * View id resources. The fields are read from R, so they follow the generated resources.
 */
public final class ViewIds {

    public static int btnCommit = R.id.btnCommit;
    public static int cbAgreement = R.id.cbAgreement;
    public static int clPhoto = R.id.clPhoto;
    public static int clPolicy = R.id.clPolicy;
    public static int clUploadPhoto = R.id.clUploadPhoto;
    public static int etContent = R.id.etContent;
    public static int etPhone = R.id.etPhone;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int ivBack = R.id.ivBack;
    public static int llResult = R.id.llResult;
    public static int recyclerView = R.id.recyclerView;
    public static int refreshLayout = R.id.refreshLayout;
    public static int rvOptions = R.id.rvOptions;
    public static int rvPhoto = R.id.rvPhoto;
    /**
     * space1 to space4 are four separate ids, so code that touches all four must name each field.
     */
    public static int space1 = R.id.space1;
    public static int space2 = R.id.space2;
    public static int space3 = R.id.space3;
    public static int space4 = R.id.space4;
    public static int titleBar = R.id.titleBar;
    public static int tvAboutProject = R.id.tvAboutProject;
    public static int tvContractTitle = R.id.tvContractTitle;
    public static int tvDesCount = R.id.tvDesCount;
    public static int tvDesTitle = R.id.tvDesTitle;
    public static int tvPhotoTitle = R.id.tvPhotoTitle;
    public static int tvSubtitle = R.id.tvSubtitle;
    public static int tvTitle = R.id.tvTitle;
    public static int tvUserName = R.id.tvUserName;
    /**
     * findViewById returns null for this id in a layout that has no such view.
     */
    public static int viewEmptyData = R.id.viewEmptyData;
    public static int webView = R.id.webView;
}
