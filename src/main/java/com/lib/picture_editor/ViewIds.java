/*
 * Gathers view ids read from R, which TextDialog and the binding classes use for their view
 * lookups.
 */
package com.lib.picture_editor;

/**
 * View resource identifiers.
 *
 */
public final class ViewIds {

    public static int ibClipCancel = R.id.ibClipCancel;
    public static int ibClipDone = R.id.ibClipDone;
    public static int tvClipReset = R.id.tvClipReset;
    public static int ibClipRotate = R.id.ibClipRotate;

    public static int etText = R.id.etText;
    /**
     * tvDone and tvCancel are looked up in both the text dialog and the option bar bindings, so
     * one id serves both layouts.
     */
    public static int tvDone = R.id.tvDone;
    public static int tvCancel = R.id.tvCancel;
    public static int crRed = R.id.crRed;
    public static int crWhite = R.id.crWhite;
    public static int cgColors = R.id.cgColors;

    /**
     * pcCanvas and vsOp serve the editor screen binding; the ids after them serve the option bar
     * binding.
     */
    public static int pcCanvas = R.id.pcCanvas;
    public static int vsOp = R.id.vsOp;
    public static int vsOpSub = R.id.vsOpSub;
    public static int layoutOpSub = R.id.layoutOpSub;
    public static int rgModes = R.id.rgModes;
    public static int rbDoodle = R.id.rbDoodle;
    public static int rbMosaic = R.id.rbMosaic;
    public static int btnUndo = R.id.btnUndo;
    public static int btnClip = R.id.btnClip;
    public static int btnText = R.id.btnText;
}
