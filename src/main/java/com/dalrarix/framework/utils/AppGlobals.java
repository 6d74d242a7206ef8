package com.dalrarix.framework.utils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Process-wide static holders. Each stays null until assigned, and AndroidUtils and IntentUtils
 * read context and appContext.
 * The application assigns them once at start through {@link #init}. The view model stores live as
 * long as the process: viewModelStore holds the app-wide view models (AppViewModel,
 * LoginViewModel), activityViewModelStore the keyed PPT view models and fragmentViewModelStore the
 * keyed topic view models; both keyed ones take the key as the first argument of get.
 */
public class AppGlobals {
    public static Context context;
    public static Context appContext;
    public static Application application;
    public static ViewModelProvider viewModelStore;
    public static ViewModelProvider.Factory viewModelFactory;
    public static ViewModelProvider activityViewModelStore;
    public static ViewModelProvider.Factory activityViewModelFactory;
    public static ViewModelProvider fragmentViewModelStore;

    private static final ViewModelStore appStore = new ViewModelStore();
    private static final ViewModelStore activityStore = new ViewModelStore();
    private static final ViewModelStore fragmentStore = new ViewModelStore();

    public static void init(Application app, ViewModelProvider.Factory factory) {
        application = app;
        context = app;
        appContext = app.getApplicationContext();
        viewModelFactory = factory;
        activityViewModelFactory = factory;
        viewModelStore = new ViewModelProvider(appStore, factory);
        activityViewModelStore = new ViewModelProvider(activityStore, factory);
        fragmentViewModelStore = new ViewModelProvider(fragmentStore, factory);
    }

    /**
     * Drops the keyed PPT view models; the next get creates them anew.
     */
    public static void clear() {
        activityStore.clear();
    }
}
