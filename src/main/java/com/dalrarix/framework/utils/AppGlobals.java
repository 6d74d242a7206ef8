package com.dalrarix.framework.utils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.u0_2;

/**
 * Process-wide static holders. Each stays null until assigned, and AndroidUtils and IntentUtils
 * read context and appContext.
 */
public class AppGlobals {
    public static Context context;
    public static Context appContext;
    public static Application application;
    public static s0_2 viewModelStore;
    public static u0_2 viewModelFactory;
    public static s0_2 activityViewModelStore;
    public static u0_2 activityViewModelFactory;
    public static s0_2 fragmentViewModelStore;
}
