package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrarix.glide.fetcher.AvatarModelLoader;

import image.AvatarGlideKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, in the place where Glide looks for the one its annotation processor
 * writes (this build runs no processor): it registers the AvatarGlideKey loader.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(AvatarGlideKey.class, InputStream.class, new AvatarModelLoader.Factory());
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
