/*
 * Gives Glide a disk cache in the app's internal cache directory, capped at 1024*1024*150 =
 * 157,286,400 bytes (150 MiB); no components are registered.
 */
package com.dalsario.binge.api_util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder){
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,1024*1024*150));
    }
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
