/*
 * Glide gets this loader through Factory, which returns a new loader on each build. The loader
 * accepts every AvatarGlideKey and pairs it with a FileDataFetcher.
 */
package com.dalrarix.glide.fetcher

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import image.AvatarGlideKey
import java.io.InputStream

/** Lets Glide load an AvatarGlideKey: the key is its own cache key, FileDataFetcher fetches it. */
class AvatarModelLoader : ModelLoader<AvatarGlideKey, InputStream> {

    /**
     * The model is its own cache key, so equal keys share one cache entry whatever size is
     * requested.
     */
    override fun buildLoadData(model: AvatarGlideKey, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(model, FileDataFetcher(model))

    override fun handles(model: AvatarGlideKey) = true

    class Factory : ModelLoaderFactory<AvatarGlideKey, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = AvatarModelLoader()

        /**
         * Nothing is held, so there is nothing to release.
         */
        override fun teardown() {}
    }
}
