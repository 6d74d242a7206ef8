/*
 * Holds string resource ids as public static int fields in two parts. The first is blocks of
 * literal numbers named stringX or stringLowerX, with an optional digit from 0 to 4; the second is
 * named fields copied from R.string. Each literal block rises with its letter. The blocks
 * interleave without overlapping, so no two literal fields share a number. No field is final, so
 * literals are not inlined into callers, each read returns the current value, and an assignment
 * anywhere changes it for everyone. The fields are independent, so their initialization order has
 * no effect.
 */
package app.res;

import com.zallara.R;

public final class StringRes {
    /**
     * stringA to stringZ run from 2132017300 to 2132017465. The stringLowerA to stringLowerZ block
     * declared after them lies entirely below, ending at 2132017298.
     */
    public static int stringA = 2132017300;
    public static int stringB = 2132017306;
    public static int stringC = 2132017310;
    public static int stringD = 2132017314;

    /**
     * The step from stringD (2132017314) to stringE (2132017385) is 71, the widest in this block.
     * Letters do not map to evenly spaced numbers, so no value can be worked out from its name.
     */
    public static int stringE = 2132017385;
    public static int stringF = 2132017386;
    public static int stringG = 2132017387;
    public static int stringH = 2132017389;
    public static int stringI = 2132017395;
    public static int stringJ = 2132017398;
    public static int stringK = 2132017399;
    public static int stringL = 2132017400;
    public static int stringM = 2132017404;
    public static int stringN = 2132017406;
    public static int stringO = 2132017407;
    public static int stringP = 2132017408;
    public static int stringQ = 2132017409;

    /**
     * stringR, at 2132017420, sits eleven past stringQ (2132017409), the second widest step in
     * this block.
     */
    public static int stringR = 2132017420;

    public static int stringS = 2132017422;
    public static int stringT = 2132017423;
    public static int stringU = 2132017425;

    /**
     * From stringV to stringZ the steps are 1, 20, 9 and 9, ending at 2132017465. That is one
     * below stringLowerA0, which continues the sequence.
     */
    public static int stringV = 2132017426;
    public static int stringW = 2132017427;
    public static int stringX = 2132017447;
    public static int stringY = 2132017456;
    public static int stringZ = 2132017465;

    /**
     * stringLowerA to stringLowerZ are the lowest literals in the class, 2132017153 to 2132017298.
     * Although declared second, they come numerically before stringA. Throughout the class, each
     * lowercase block holds lower numbers than the uppercase block with the same digit.
     */
    public static int stringLowerA = 2132017153;
    public static int stringLowerB = 2132017215;
    public static int stringLowerC = 2132017218;
    public static int stringLowerD = 2132017227;
    public static int stringLowerE = 2132017230;
    public static int stringLowerF = 2132017232;
    public static int stringLowerG = 2132017237;
    public static int stringLowerH = 2132017238;
    public static int stringLowerI = 2132017253;
    public static int stringLowerJ = 2132017254;
    public static int stringLowerK = 2132017255;
    public static int stringLowerL = 2132017261;
    public static int stringLowerM = 2132017264;
    public static int stringLowerN = 2132017265;
    public static int stringLowerO = 2132017268;
    public static int stringLowerP = 2132017282;
    public static int stringLowerQ = 2132017283;
    public static int stringLowerR = 2132017287;
    public static int stringLowerS = 2132017288;
    public static int stringLowerT = 2132017291;
    public static int stringLowerU = 2132017292;
    public static int stringLowerV = 2132017293;
    public static int stringLowerW = 2132017294;
    public static int stringLowerX = 2132017296;
    public static int stringLowerY = 2132017297;
    public static int stringLowerZ = 2132017298;

    /**
     * stringA0 to stringZ0 cover 2132017560 to 2132017699. As before, the lowercase block with the
     * same digit is declared after them but holds the numbers just beneath.
     */
    public static int stringA0 = 2132017560;
    public static int stringB0 = 2132017562;
    public static int stringC0 = 2132017563;
    public static int stringD0 = 2132017564;
    public static int stringE0 = 2132017565;
    public static int stringF0 = 2132017566;
    public static int stringG0 = 2132017567;
    public static int stringH0 = 2132017568;
    public static int stringI0 = 2132017569;
    public static int stringJ0 = 2132017570;
    /**
     * stringK0, at 2132017625, jumps 55 past stringJ0 (2132017570). Before that, stringA0 to
     * stringJ0 advance by only one or two at a time.
     */
    public static int stringK0 = 2132017625;
    public static int stringL0 = 2132017668;
    public static int stringM0 = 2132017669;
    public static int stringN0 = 2132017671;
    public static int stringO0 = 2132017672;
    public static int stringP0 = 2132017673;
    public static int stringQ0 = 2132017674;
    public static int stringR0 = 2132017677;
    public static int stringS0 = 2132017679;
    public static int stringT0 = 2132017681;
    public static int stringU0 = 2132017682;
    public static int stringV0 = 2132017683;
    public static int stringW0 = 2132017684;
    public static int stringX0 = 2132017693;
    public static int stringY0 = 2132017694;
    public static int stringZ0 = 2132017699;

    /**
     * stringLowerA0 starts at 2132017466, directly after stringZ, and stringLowerZ0 ends at
     * 2132017559, directly before stringA0. This block therefore fills the whole gap between the
     * two uppercase blocks.
     */
    public static int stringLowerA0 = 2132017466;
    public static int stringLowerB0 = 2132017469;
    public static int stringLowerC0 = 2132017470;
    public static int stringLowerD0 = 2132017494;
    public static int stringLowerE0 = 2132017495;
    public static int stringLowerF0 = 2132017497;
    public static int stringLowerG0 = 2132017498;
    public static int stringLowerH0 = 2132017501;
    public static int stringLowerI0 = 2132017502;
    public static int stringLowerJ0 = 2132017503;
    public static int stringLowerK0 = 2132017507;
    public static int stringLowerL0 = 2132017509;
    public static int stringLowerM0 = 2132017512;
    public static int stringLowerN0 = 2132017514;
    public static int stringLowerO0 = 2132017517;
    public static int stringLowerP0 = 2132017518;
    public static int stringLowerQ0 = 2132017519;
    public static int stringLowerR0 = 2132017531;
    public static int stringLowerS0 = 2132017533;
    public static int stringLowerT0 = 2132017534;
    public static int stringLowerU0 = 2132017535;
    public static int stringLowerV0 = 2132017538;
    public static int stringLowerW0 = 2132017556;
    public static int stringLowerX0 = 2132017557;
    public static int stringLowerY0 = 2132017558;
    public static int stringLowerZ0 = 2132017559;

    /**
     * stringA1 to stringZ1 run from 2132018023 to 2132018362. stringLowerA1 to stringLowerZ1,
     * declared next, lie below them.
     */
    public static int stringA1 = 2132018023;
    public static int stringB1 = 2132018024;
    public static int stringC1 = 2132018025;
    public static int stringD1 = 2132018069;
    public static int stringE1 = 2132018126;
    public static int stringF1 = 2132018127;
    public static int stringG1 = 2132018159;
    public static int stringH1 = 2132018181;
    public static int stringI1 = 2132018189;
    public static int stringJ1 = 2132018201;
    public static int stringK1 = 2132018203;
    public static int stringL1 = 2132018272;
    public static int stringM1 = 2132018274;
    public static int stringN1 = 2132018275;
    public static int stringO1 = 2132018276;
    public static int stringP1 = 2132018277;
    public static int stringQ1 = 2132018288;
    public static int stringR1 = 2132018289;
    public static int stringS1 = 2132018290;
    public static int stringT1 = 2132018291;
    public static int stringU1 = 2132018329;
    public static int stringV1 = 2132018330;
    public static int stringW1 = 2132018331;
    public static int stringX1 = 2132018333;
    public static int stringY1 = 2132018361;
    public static int stringZ1 = 2132018362;

    /**
     * stringLowerA1 begins at 2132017700, one after stringZ0, and crosses 2132018000 between
     * stringLowerT1 (2132017981) and stringLowerU1 (2132018012). stringLowerZ1, at 2132018021,
     * stops two short of stringA1.
     */
    public static int stringLowerA1 = 2132017700;
    public static int stringLowerB1 = 2132017706;
    public static int stringLowerC1 = 2132017707;
    public static int stringLowerD1 = 2132017735;
    public static int stringLowerE1 = 2132017745;
    public static int stringLowerF1 = 2132017746;
    public static int stringLowerG1 = 2132017747;
    public static int stringLowerH1 = 2132017750;
    public static int stringLowerI1 = 2132017755;
    public static int stringLowerJ1 = 2132017757;
    public static int stringLowerK1 = 2132017758;
    public static int stringLowerL1 = 2132017766;
    public static int stringLowerM1 = 2132017775;
    public static int stringLowerN1 = 2132017827;
    public static int stringLowerO1 = 2132017908;
    public static int stringLowerP1 = 2132017910;
    public static int stringLowerQ1 = 2132017930;
    public static int stringLowerR1 = 2132017934;
    public static int stringLowerS1 = 2132017946;
    public static int stringLowerT1 = 2132017981;
    public static int stringLowerU1 = 2132018012;
    public static int stringLowerV1 = 2132018013;
    public static int stringLowerW1 = 2132018014;
    public static int stringLowerX1 = 2132018016;
    public static int stringLowerY1 = 2132018020;
    public static int stringLowerZ1 = 2132018021;

    /**
     * stringA2 to stringZ2 span 2132018421 to 2132018472. They are tightly packed, and the largest
     * step is seven, from stringP2 (2132018449) to stringQ2 (2132018456).
     */
    public static int stringA2 = 2132018421;
    public static int stringB2 = 2132018423;
    public static int stringC2 = 2132018424;
    public static int stringD2 = 2132018425;
    public static int stringE2 = 2132018426;
    public static int stringF2 = 2132018427;
    public static int stringG2 = 2132018428;
    public static int stringH2 = 2132018432;
    public static int stringI2 = 2132018434;
    public static int stringJ2 = 2132018435;
    public static int stringK2 = 2132018437;
    public static int stringL2 = 2132018438;
    public static int stringM2 = 2132018439;
    public static int stringN2 = 2132018441;
    public static int stringO2 = 2132018443;
    public static int stringP2 = 2132018449;
    public static int stringQ2 = 2132018456;
    public static int stringR2 = 2132018458;
    public static int stringS2 = 2132018459;
    public static int stringT2 = 2132018462;
    public static int stringU2 = 2132018463;
    public static int stringV2 = 2132018464;
    public static int stringW2 = 2132018468;
    public static int stringX2 = 2132018469;
    public static int stringY2 = 2132018471;
    public static int stringZ2 = 2132018472;

    /**
     * stringLowerA2 follows stringZ1 at 2132018363, and stringLowerZ2 stops at 2132018419, two
     * below stringA2. Although declared after stringZ2, this block precedes stringA2 numerically.
     */
    public static int stringLowerA2 = 2132018363;
    public static int stringLowerB2 = 2132018364;
    public static int stringLowerC2 = 2132018365;
    public static int stringLowerD2 = 2132018367;
    public static int stringLowerE2 = 2132018368;
    public static int stringLowerF2 = 2132018371;
    public static int stringLowerG2 = 2132018372;
    public static int stringLowerH2 = 2132018374;
    public static int stringLowerI2 = 2132018375;
    public static int stringLowerJ2 = 2132018376;
    public static int stringLowerK2 = 2132018377;
    public static int stringLowerL2 = 2132018378;
    public static int stringLowerM2 = 2132018379;
    public static int stringLowerN2 = 2132018380;
    public static int stringLowerO2 = 2132018381;
    public static int stringLowerP2 = 2132018382;
    public static int stringLowerQ2 = 2132018383;
    public static int stringLowerR2 = 2132018384;
    public static int stringLowerS2 = 2132018387;
    public static int stringLowerT2 = 2132018389;
    public static int stringLowerU2 = 2132018393;
    public static int stringLowerV2 = 2132018395;
    public static int stringLowerW2 = 2132018414;
    public static int stringLowerX2 = 2132018415;
    public static int stringLowerY2 = 2132018416;
    public static int stringLowerZ2 = 2132018419;

    /**
     * stringA3 to stringZ3 span 2132018686 to 2132018807. Their one large jump is 88, from
     * stringL3 (2132018704) to stringM3 (2132018792).
     */
    public static int stringA3 = 2132018686;
    public static int stringB3 = 2132018689;
    public static int stringC3 = 2132018692;
    public static int stringD3 = 2132018693;
    public static int stringE3 = 2132018694;
    public static int stringF3 = 2132018695;
    public static int stringG3 = 2132018696;
    public static int stringH3 = 2132018697;
    public static int stringI3 = 2132018700;
    public static int stringJ3 = 2132018702;
    public static int stringK3 = 2132018703;
    public static int stringL3 = 2132018704;
    /**
     * stringM3 through stringU3 are nine consecutive numbers, 2132018792 to 2132018800, each one
     * more than the last.
     */
    public static int stringM3 = 2132018792;
    public static int stringN3 = 2132018793;
    public static int stringO3 = 2132018794;
    public static int stringP3 = 2132018795;
    public static int stringQ3 = 2132018796;
    public static int stringR3 = 2132018797;
    public static int stringS3 = 2132018798;
    public static int stringT3 = 2132018799;
    public static int stringU3 = 2132018800;
    public static int stringV3 = 2132018803;
    public static int stringW3 = 2132018804;
    public static int stringX3 = 2132018805;
    public static int stringY3 = 2132018806;
    public static int stringZ3 = 2132018807;

    /**
     * stringLowerA3, at 2132018473, sits one past stringZ2, and stringLowerZ3, at 2132018685, ends
     * one before stringA3.
     */
    public static int stringLowerA3 = 2132018473;
    public static int stringLowerB3 = 2132018477;
    public static int stringLowerC3 = 2132018478;
    public static int stringLowerD3 = 2132018479;
    public static int stringLowerE3 = 2132018485;
    public static int stringLowerF3 = 2132018496;
    public static int stringLowerG3 = 2132018497;
    public static int stringLowerH3 = 2132018511;
    public static int stringLowerI3 = 2132018512;
    public static int stringLowerJ3 = 2132018514;
    public static int stringLowerK3 = 2132018520;
    public static int stringLowerL3 = 2132018521;
    public static int stringLowerM3 = 2132018522;
    public static int stringLowerN3 = 2132018537;
    public static int stringLowerO3 = 2132018543;
    public static int stringLowerP3 = 2132018585;
    public static int stringLowerQ3 = 2132018591;
    public static int stringLowerR3 = 2132018593;
    public static int stringLowerS3 = 2132018594;
    public static int stringLowerT3 = 2132018595;
    public static int stringLowerU3 = 2132018600;
    public static int stringLowerV3 = 2132018604;
    public static int stringLowerW3 = 2132018636;
    public static int stringLowerX3 = 2132018664;
    public static int stringLowerY3 = 2132018681;
    public static int stringLowerZ3 = 2132018685;

    /**
     * stringA4 to stringG4 are the highest literals in the class. Unlike the other uppercase
     * blocks they stop at G, giving seven fields from 2132018896 to 2132018934.
     */
    public static int stringA4 = 2132018896;
    public static int stringB4 = 2132018899;
    public static int stringC4 = 2132018900;
    public static int stringD4 = 2132018903;
    public static int stringE4 = 2132018910;
    public static int stringF4 = 2132018911;
    public static int stringG4 = 2132018934;

    /**
     * stringLowerA4 to stringLowerZ4 run from 2132018808, one past stringZ3, to 2132018857. That
     * leaves a gap of 39 before stringA4.
     */
    public static int stringLowerA4 = 2132018808;
    public static int stringLowerB4 = 2132018809;
    public static int stringLowerC4 = 2132018811;
    public static int stringLowerD4 = 2132018813;
    public static int stringLowerE4 = 2132018817;
    public static int stringLowerF4 = 2132018820;
    public static int stringLowerG4 = 2132018822;
    public static int stringLowerH4 = 2132018824;
    public static int stringLowerI4 = 2132018825;
    public static int stringLowerJ4 = 2132018826;
    public static int stringLowerK4 = 2132018827;
    public static int stringLowerL4 = 2132018829;
    public static int stringLowerM4 = 2132018830;
    public static int stringLowerN4 = 2132018831;
    public static int stringLowerO4 = 2132018840;
    public static int stringLowerP4 = 2132018841;
    public static int stringLowerQ4 = 2132018842;
    public static int stringLowerR4 = 2132018843;
    public static int stringLowerS4 = 2132018844;
    public static int stringLowerT4 = 2132018847;
    public static int stringLowerU4 = 2132018850;
    public static int stringLowerV4 = 2132018851;
    public static int stringLowerW4 = 2132018852;
    public static int stringLowerX4 = 2132018854;
    public static int stringLowerY4 = 2132018856;
    public static int stringLowerZ4 = 2132018857;

    /** Read from R, so these follow the generated resources. */
    public static int advanceCategoryName = R.string.advanceCategoryName;
    /**
     * From here on, each field copies the R.string entry of the same name, and the list is in
     * ASCII order of name. Renaming or deleting that string resource stops the matching line
     * compiling until it is updated.
     */
    public static int advanceSearchQuery = R.string.advanceSearchQuery;
    public static int all_choose = R.string.all_choose;
    public static int anonymous_user = R.string.anonymous_user;
    public static int answeringHint = R.string.answeringHint;
    /**
     * appName and app_name on the next line are distinct R.string entries. Editing one does not
     * change the other, and because both are plain ints the compiler cannot catch a mix-up.
     */
    public static int appName = R.string.appName;
    public static int app_name = R.string.app_name;
    public static int applyEditingText = R.string.applyEditingText;
    public static int applyText = R.string.applyText;
    public static int authorPlaceholder = R.string.authorPlaceholder;
    public static int baseCategoryName = R.string.baseCategoryName;
    public static int bookshelfRemoveMessage = R.string.bookshelfRemoveMessage;
    public static int bookshelfRemoveTitle = R.string.bookshelfRemoveTitle;
    public static int buyPoints = R.string.buyPoints;
    public static int cancelExportConfirm = R.string.cancelExportConfirm;
    public static int cancelExportContent = R.string.cancelExportContent;
    public static int cancelExportTitle = R.string.cancelExportTitle;
    /**
     * cancel_all_choose, cancel_select, cancel_select_all and, later, deselectAll are four
     * separate entries. On the select side they are matched by all_choose, selectAll and
     * select_all.
     */
    public static int cancel_all_choose = R.string.cancel_all_choose;
    public static int cancel_select = R.string.cancel_select;
    public static int cancel_select_all = R.string.cancel_select_all;
    public static int captionPlaceholder = R.string.captionPlaceholder;
    public static int changeCover = R.string.changeCover;
    public static int chatDefaultText = R.string.chatDefaultText;
    public static int clear_playlist_tip = R.string.clear_playlist_tip;
    public static int confirmDialogMessage = R.string.confirmDialogMessage;
    public static int cooperatorAddFailed = R.string.cooperatorAddFailed;
    public static int cooperatorAddRejected = R.string.cooperatorAddRejected;
    public static int cooperatorDeleteFailed = R.string.cooperatorDeleteFailed;
    public static int copyConfirm = R.string.copyConfirm;
    public static int copySuccess = R.string.copySuccess;
    public static int costFormat = R.string.costFormat;
    public static int coverDataEmpty = R.string.coverDataEmpty;
    public static int create = R.string.create;
    public static int createFailed = R.string.createFailed;
    public static int createGroup = R.string.createGroup;
    public static int createTopicFailed = R.string.createTopicFailed;
    public static int createTopicTitle = R.string.createTopicTitle;
    public static int create_folder = R.string.create_folder;
    public static int daily_price = R.string.daily_price;
    public static int dataError = R.string.dataError;
    public static int dataMissing = R.string.dataMissing;
    /**
     * defaultError, defaultErrorMessage, errorMessageDefault and error_default are four fields
     * backed by four R entries. Choosing between them is left to each caller.
     */
    public static int defaultError = R.string.defaultError;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int delete = R.string.delete;
    /**
     * deleteConfirmTitle, deleteTitle and delete_confirm_title are three separate title entries.
     */
    public static int deleteConfirmTitle = R.string.deleteConfirmTitle;
    public static int deleteFailed = R.string.deleteFailed;
    public static int deleteMessage = R.string.deleteMessage;
    public static int deleteSuccess = R.string.deleteSuccess;
    public static int deleteTitle = R.string.deleteTitle;
    public static int delete_confirm_content = R.string.delete_confirm_content;
    public static int delete_confirm_title = R.string.delete_confirm_title;
    public static int delete_count = R.string.delete_count;
    public static int deselectAll = R.string.deselectAll;
    /**
     * downloadErrorToast, downloadFailed and downloadFailedToast are three distinct entries,
     * despite similar names.
     */
    public static int downloadErrorToast = R.string.downloadErrorToast;
    public static int downloadFailed = R.string.downloadFailed;
    public static int downloadFailedToast = R.string.downloadFailedToast;
    public static int downloadFinishing = R.string.downloadFinishing;
    public static int downloadProgress = R.string.downloadProgress;
    public static int downloadSuccessToast = R.string.downloadSuccessToast;
    public static int download_success = R.string.download_success;
    public static int downloading_suffix = R.string.downloading_suffix;
    public static int edit_upload_success = R.string.edit_upload_success;
    public static int emailAddresseeLabel = R.string.emailAddresseeLabel;
    public static int emailSubjectLabel = R.string.emailSubjectLabel;
    public static int emailTimeLabel = R.string.emailTimeLabel;
    public static int emptyQaHint = R.string.emptyQaHint;
    public static int emptyQaSubscribeHint = R.string.emptyQaSubscribeHint;
    public static int empty_id_tip = R.string.empty_id_tip;
    public static int err5 = R.string.err5;
    public static int errorMessageDefault = R.string.errorMessageDefault;
    public static int errorMessageTypeOne = R.string.errorMessageTypeOne;
    public static int error_default = R.string.error_default;
    public static int exportFailed = R.string.exportFailed;
    public static int exportPptMessage = R.string.exportPptMessage;
    public static int femaleVoiceTitle = R.string.femaleVoiceTitle;
    public static int fileNeedsParsing = R.string.fileNeedsParsing;
    /**
     * fileNotFound and file_no_exists, four lines down, are separate entries.
     */
    public static int fileNotFound = R.string.fileNotFound;
    public static int file_create_err = R.string.file_create_err;
    public static int file_delete_hint = R.string.file_delete_hint;
    public static int file_error = R.string.file_error;
    public static int file_no_exists = R.string.file_no_exists;
    public static int file_upload_err = R.string.file_upload_err;
    public static int fileinfoerr = R.string.fileinfoerr;
    public static int firstDefaultTopicDescription = R.string.firstDefaultTopicDescription;
    public static int firstDefaultTopicName = R.string.firstDefaultTopicName;
    public static int firstTabTitle = R.string.firstTabTitle;
    public static int firstUploadTip = R.string.firstUploadTip;
    public static int folder_name_hint = R.string.folder_name_hint;
    /**
     * fontSizeLevel0 to fontSizeLevel3 are four separate fields, not an array. A caller that
     * chooses one by a numeric level needs its own mapping from level to field.
     */
    public static int fontSizeLevel0 = R.string.fontSizeLevel0;
    public static int fontSizeLevel1 = R.string.fontSizeLevel1;
    public static int fontSizeLevel2 = R.string.fontSizeLevel2;
    public static int fontSizeLevel3 = R.string.fontSizeLevel3;
    public static int generateFailed = R.string.generateFailed;
    public static int hideShare = R.string.hideShare;
    public static int hideShareFailed = R.string.hideShareFailed;
    public static int hideShareMessage = R.string.hideShareMessage;
    public static int hideShareTitle = R.string.hideShareTitle;
    public static int historyTitle = R.string.historyTitle;
    public static int imageLoadFailed = R.string.imageLoadFailed;
    public static int imageSaved = R.string.imageSaved;
    public static int image_handle_failed = R.string.image_handle_failed;
    public static int image_save_failed = R.string.image_save_failed;
    public static int image_upload_failed = R.string.image_upload_failed;
    public static int inputHint = R.string.inputHint;
    public static int inputHintReadOnly = R.string.inputHintReadOnly;
    public static int input_answering = R.string.input_answering;
    public static int input_idle = R.string.input_idle;
    public static int knowledge_files = R.string.knowledge_files;
    public static int loadFailed = R.string.loadFailed;
    /**
     * loading, loading0 and loadingMessage are three separate entries; the trailing digit in
     * loading0 does not tie it to loading.
     */
    public static int loading = R.string.loading;
    public static int loading0 = R.string.loading0;
    public static int loadingMessage = R.string.loadingMessage;
    public static int localHistoryTitle = R.string.localHistoryTitle;
    public static int login_banner_non_owner = R.string.login_banner_non_owner;
    public static int login_tips1 = R.string.login_tips1;
    public static int maleVoiceTitle = R.string.maleVoiceTitle;
    public static int manage = R.string.manage;
    public static int manageDone = R.string.manageDone;
    /**
     * markdown_title_type0 to markdown_title_type2, like the font size levels, are individual
     * fields and cannot be indexed by their digit.
     */
    public static int markdown_title_type0 = R.string.markdown_title_type0;
    public static int markdown_title_type1 = R.string.markdown_title_type1;
    public static int markdown_title_type2 = R.string.markdown_title_type2;
    public static int modifyFailed = R.string.modifyFailed;
    public static int moveFailed = R.string.moveFailed;
    public static int moveSuccess = R.string.moveSuccess;
    public static int multiChapterLabel = R.string.multiChapterLabel;
    public static int my_file = R.string.my_file;
    public static int nameEmptyHint = R.string.nameEmptyHint;
    public static int no_app = R.string.no_app;
    public static int no_create_folder_permission = R.string.no_create_folder_permission;
    public static int no_file_permission = R.string.no_file_permission;
    public static int no_upload_permission = R.string.no_upload_permission;
    public static int operation = R.string.operation;
    public static int operationFailed = R.string.operationFailed;
    public static int pageTitleFormat = R.string.pageTitleFormat;
    public static int paid_subscribe_price = R.string.paid_subscribe_price;
    public static int password_error = R.string.password_error;
    public static int paymentOff = R.string.paymentOff;
    public static int paymentOn = R.string.paymentOn;
    public static int pointsActivityMessage = R.string.pointsActivityMessage;
    public static int pointsActivityNegative = R.string.pointsActivityNegative;
    public static int pointsActivityPositive = R.string.pointsActivityPositive;
    public static int pointsActivityTitle = R.string.pointsActivityTitle;
    public static int pointsActivityTitleFormat = R.string.pointsActivityTitleFormat;
    public static int pointsDialogCancel = R.string.pointsDialogCancel;
    public static int pointsDialogConfirm = R.string.pointsDialogConfirm;
    public static int pointsDialogMessage = R.string.pointsDialogMessage;
    public static int pointsDialogSubtitle = R.string.pointsDialogSubtitle;
    public static int pointsExhaustedMessage = R.string.pointsExhaustedMessage;
    public static int pointsShareTitleFormat = R.string.pointsShareTitleFormat;
    public static int poster_not_found = R.string.poster_not_found;
    public static int poster_share_title = R.string.poster_share_title;
    public static int pptLabel = R.string.pptLabel;
    public static int pptLanguageTitle = R.string.pptLanguageTitle;
    public static int pptOutlineDone = R.string.pptOutlineDone;
    public static int pptOutlineProgress = R.string.pptOutlineProgress;
    public static int pptPageLimitHint = R.string.pptPageLimitHint;
    public static int pptTotalPages = R.string.pptTotalPages;
    public static int ppt_generate_failed = R.string.ppt_generate_failed;
    public static int processing = R.string.processing;
    public static int publishLabel = R.string.publishLabel;
    public static int publishedLabel = R.string.publishedLabel;
    public static int readOnlyTip = R.string.readOnlyTip;
    public static int renameDocument = R.string.renameDocument;
    public static int rename_hint = R.string.rename_hint;
    public static int rename_success = R.string.rename_success;
    public static int rename_title = R.string.rename_title;
    /**
     * requestFailed and request_failed on the next line differ only in spelling and come from two
     * R entries.
     */
    public static int requestFailed = R.string.requestFailed;
    public static int request_failed = R.string.request_failed;
    public static int root_folder = R.string.root_folder;
    public static int saveFailed = R.string.saveFailed;
    public static int saveSuccess = R.string.saveSuccess;
    public static int sceneTitle = R.string.sceneTitle;
    public static int searchHint = R.string.searchHint;
    public static int searchTopicHint = R.string.searchTopicHint;
    public static int search_limit_tip = R.string.search_limit_tip;
    public static int search_login_tip = R.string.search_login_tip;
    public static int search_records = R.string.search_records;
    public static int secondDefaultTopicDescription = R.string.secondDefaultTopicDescription;
    public static int secondDefaultTopicName = R.string.secondDefaultTopicName;
    public static int secondTabTitle = R.string.secondTabTitle;
    public static int select = R.string.select;
    public static int selectAll = R.string.selectAll;
    public static int select_all = R.string.select_all;
    public static int settingUpdateFailed = R.string.settingUpdateFailed;
    public static int shareActivityTitle = R.string.shareActivityTitle;
    public static int shareChatUnavailable = R.string.shareChatUnavailable;
    /**
     * shareFailed and share_failed are separate entries, as are shareHideFailed and the earlier
     * hideShareFailed.
     */
    public static int shareFailed = R.string.shareFailed;
    public static int shareHideFailed = R.string.shareHideFailed;
    /**
     * shareInactiveTip, shareNotActive and topicShareInactive are three distinct entries.
     */
    public static int shareInactiveTip = R.string.shareInactiveTip;
    public static int shareNotActive = R.string.shareNotActive;
    public static int sharePassToast = R.string.sharePassToast;
    /**
     * shareTitlePrefix and share_title_prefix, three lines down, are two separate entries.
     */
    public static int shareTitlePrefix = R.string.shareTitlePrefix;
    public static int share_failed = R.string.share_failed;
    public static int share_no_data = R.string.share_no_data;
    public static int share_title_prefix = R.string.share_title_prefix;
    public static int share_type_unsupported = R.string.share_type_unsupported;
    public static int shortcutBookLabel = R.string.shortcutBookLabel;
    public static int shortcutCameraLabel = R.string.shortcutCameraLabel;
    public static int shortcutTopicLabel = R.string.shortcutTopicLabel;
    public static int singleChapterLabel = R.string.singleChapterLabel;
    public static int speaker_index_format = R.string.speaker_index_format;
    public static int syncRequiredError = R.string.syncRequiredError;
    public static int title_share = R.string.title_share;
    public static int tokens_exhausted = R.string.tokens_exhausted;
    public static int topicDelete = R.string.topicDelete;
    public static int topicManageOwner = R.string.topicManageOwner;
    public static int topicManageSubscriber = R.string.topicManageSubscriber;
    public static int topicQuit = R.string.topicQuit;
    public static int topicRequestFailed = R.string.topicRequestFailed;
    public static int topicShareInactive = R.string.topicShareInactive;
    public static int upgradeVip = R.string.upgradeVip;
    public static int uploadFailed = R.string.uploadFailed;
    /**
     * uploadText and upload_text, two lines down, each read a different R.string name.
     */
    public static int uploadText = R.string.uploadText;
    public static int upload_file = R.string.upload_file;
    public static int upload_text = R.string.upload_text;
    public static int upload_url_title = R.string.upload_url_title;
    public static int uploading = R.string.uploading;
    public static int uploadingTip = R.string.uploadingTip;
    public static int uri_scheme_unsupported = R.string.uri_scheme_unsupported;
    public static int usageLimitReached = R.string.usageLimitReached;
    public static int variablePlaceholderDefault = R.string.variablePlaceholderDefault;
    public static int voiceLanguageTitle = R.string.voiceLanguageTitle;
    public static int webviewUpgradeFinished = R.string.webviewUpgradeFinished;
    /**
     * welcomeHint is last in ASCII order, so any new name sorting after it goes below this line.
     */
    public static int welcomeHint = R.string.welcomeHint;
}
