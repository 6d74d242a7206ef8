package com.dalrarix.framework.utils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

/**
 * Process-wide static holders. Each stays null until assigned, and AndroidUtils and IntentUtils
 * read context and appContext.
 */
public class AppGlobals {
    public static Context context;
    public static Context appContext;
    public static Application application;
    public static ViewModelStore viewModelStore;
    public static ViewModelProvider.Factory viewModelFactory;
    public static ViewModelStore activityViewModelStore;
    public static ViewModelProvider.Factory activityViewModelFactory;
    public static ViewModelStore fragmentViewModelStore;
}
