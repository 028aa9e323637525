/*
 * Builds Glide bitmap requests preset with the app's shared error and placeholder drawables,
 * leaving the caller to add a target with into(). The builders from loadByResourceId and
 * loadcircularByResourceId still need load(id); the other methods already carry their URL or
 * resource. Context, Fragment or FragmentActivity overloads choose which lifecycle Glide ties the
 * request to, and Fragment overloads build their transformation from the application context. The
 * circular methods store each new CircleCropTransformation in one static field that every call
 * overwrites.
 */
package com.dalsario.binge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LoadPicUtil {

    /**
     * Shared by all circular builders and replaced on each call; it is read only right after being
     * set.
     */
    private static CircleCropTransformation circularTransformation;

    /**
     * No load() yet: the caller adds the resource id, and empty_error shows if it fails.
     */
    public static BitmapRequestBuilder<Integer, Bitmap> loadByResourceId(Context context) {
        return Glide.with(context)
                .fromResource()
                .asBitmap()
                .error(R.drawable.empty_error);
    }

    /**
     * Fragment overload ties the request to the fragment's lifecycle.
     */
    public static BitmapRequestBuilder<Integer, Bitmap> loadByResourceId(Fragment fragment) {
        return Glide.with(fragment)
                .fromResource()
                .asBitmap()
                .error(R.drawable.empty_error);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the decoded result; empty_error
     * serves as both placeholder and error image.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadByUrl(Context context, String url) {
        return Glide.with(context).fromString().asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_error).error(R.drawable.empty_error);
    }


    public static BitmapRequestBuilder<String, Bitmap> loadByUrl(Fragment fragment, String url) {
        return Glide.with(fragment).fromString().asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_error).error(R.drawable.empty_error);
    }

    /**
     * Activity overload with the same settings as the other loadByUrl forms.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadByUrl(FragmentActivity activity, String url) {

        return Glide.with(activity).fromString().asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder((R.drawable.empty_error)).error(R.drawable.empty_error);
    }


    /**
     * Same as loadByUrl but shows nothing while loading.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadByUrlNoPlaceHolder(Context context, String url) {

        return Glide.with(context).fromString().asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.empty_error);
    }


    /**
     * Fragment form of loadByUrlNoPlaceHolder.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadByUrlNoPlaceHolder(Fragment fragment, String url) {

        return Glide.with(fragment).fromString().asBitmap().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.empty_error);
    }

    public static BitmapRequestBuilder<Integer, Bitmap> loadMergeByResource(Context context, int resId, int resLogo, int logoId) {
        // resLogo and logoId pass straight to WatermarkTransformation, built on the given context.
        WatermarkTransformation watermarkTransformation = new WatermarkTransformation(context, resLogo, logoId);

        // Resource loads set no disk cache strategy, unlike the URL loads.
        return Glide.with(context).fromResource().asBitmap().load(resId).transform(watermarkTransformation).error(R.drawable.empty_error);
    }

    public static BitmapRequestBuilder<Integer, Bitmap> loadMergeByResource(Fragment fragment, int resId, int resLogo, int logoId) {
        // The application context is used because a Fragment is not a Context.
        WatermarkTransformation watermarkTransformation = new WatermarkTransformation(BellaTixApplication.getInstance().getContext(), resLogo, logoId);

        return Glide.with(fragment).fromResource().asBitmap().load(resId).transform(watermarkTransformation).error(R.drawable.empty_error);
    }


    public static BitmapRequestBuilder<String, Bitmap> loadMergeByUrl(Context context, String url, int resLogo, int logoId) {
        WatermarkTransformation watermarkTransformation = new WatermarkTransformation(context, resLogo, logoId);

        // The transformation runs before caching, so ALL also keeps the watermarked result on
        // disk.
        return Glide.with(context).fromString().asBitmap().load(url).transform(watermarkTransformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_error).error(R.drawable.empty_error);
    }

    /**
     * Fragment form of loadMergeByUrl, built on the application context.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadMergeByUrl(Fragment fragment, String url, int resLogo, int logoId) {
        WatermarkTransformation watermarkTransformation = new WatermarkTransformation(BellaTixApplication.getInstance().getContext(), resLogo, logoId);

        return Glide.with(fragment).fromString().asBitmap().load(url).transform(watermarkTransformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_error).error(R.drawable.empty_error);
    }

    //----------------------------------CircleCrop-----------------------------------------------


    public static BitmapRequestBuilder<Integer, Bitmap> loadcircularByResourceId(Context context) {
        // Placeholder and error both use ic_avatar, unlike the other loaders.
        circularTransformation = new CircleCropTransformation(context);

        return Glide.with(context).fromResource().asBitmap().transform(circularTransformation)
                .placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar);
    }


    /**
     * Fragment form, built on the application context.
     */
    public static BitmapRequestBuilder<Integer, Bitmap> loadcircularByResourceId(Fragment fragment) {
        circularTransformation = new CircleCropTransformation(BellaTixApplication.getInstance().getContext());

        return Glide.with(fragment).fromResource().asBitmap().transform(circularTransformation)
                .placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar);
    }

    public static BitmapRequestBuilder<String, Bitmap> loadcircularByUrl(Context context, String url) {
        circularTransformation = new CircleCropTransformation(context);

        // Caches the source and the circular result; the static field now points to this call's
        // transformation.
        return Glide.with(context)
                .fromString()
                .asBitmap()
                .load(url)
                .transform(circularTransformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar);
    }


    /**
     * Fragment form of loadcircularByUrl, built on the application context.
     */
    public static BitmapRequestBuilder<String, Bitmap> loadcircularByUrl(Fragment fragment, String url) {
        circularTransformation = new CircleCropTransformation(BellaTixApplication.getInstance().getContext());

        return Glide.with(fragment)
                .fromString()
                .asBitmap()
                .load(url)
                .transform(circularTransformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar);
    }
}
