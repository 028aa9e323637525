/*
 * Builds Bundles of share parameters under fixed string keys. Three builders differ in which of
 * image resource, thumbnail URL or merge flag they set, and put -1 or null in the rest. The fourth
 * builds a bundle with a string to copy, made from a template.
 */
package com.dalsario.binge.sharetoken;

import android.os.Bundle;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.util.KouLingBaseUtil;

public class ShareBundleUtil {
    /**
     * Shares a local image resource id rather than a thumbnail, so thumbnail and share_SinaImaUri
     * are null and umType is -1.
     */
    public static Bundle getShareTokenCodeBundleData(String tile, String description, int iResouce, String url){
        Bundle umBundleData = new Bundle();
        umBundleData.putString("title", tile);
        umBundleData.putString("description", description);
        umBundleData.putString("link", url);
        umBundleData.putInt("iResouceId", iResouce);
        umBundleData.putBoolean("needMergeWater",false);

        umBundleData.putInt("umType", -1);
        umBundleData.putString("thumbnail",null);
        umBundleData.putString("share_SinaImaUri",null);

        umBundleData.putBoolean("isShowSuccessToast",true);
        umBundleData.putBoolean("iIsShareGift",false);
        umBundleData.putBoolean("isFilePath",false);//is thumnailStr is file path or url link
        return umBundleData;
    }


    /**
     * Sets needMergeWater to true, which no other builder here does. The image resource id is -1
     * because images come from URLs.
     */
    public static Bundle getShareViewBundleData(String title, String description, String userImgUrl, String sinaImgUri, String shareUrl, int iType){
        Bundle umBundleData = new Bundle();
        umBundleData.putString("title", title);
        umBundleData.putString("description", description);
        umBundleData.putString("link", shareUrl);

        umBundleData.putInt("umType", iType);
        umBundleData.putString("thumbnail",userImgUrl);
        // Falls back to the user image when no separate image is given, so share_SinaImaUri is
        // never null unless both are null.
        umBundleData.putString("share_SinaImaUri",sinaImgUri!=null?sinaImgUri:userImgUrl);

        umBundleData.putInt("iResouceId",-1);

        umBundleData.putBoolean("needMergeWater",true);
        umBundleData.putBoolean("isShowSuccessToast",true);
        umBundleData.putBoolean("iIsShareGift",false);
        umBundleData.putBoolean("isFilePath",false);//is thumnailStr is file path or url link
        return umBundleData;
    }

    /**
     * Only this builder lets the caller set the toast and gift flags; the others fix them at true
     * and false.
     */
    public static Bundle getShareGiftBundleData(String title, String description,String thumbnail, String sinautl, String shareUrl, boolean isShowToast, boolean isShareGift){
        Bundle umBundleData = new Bundle();
        umBundleData.putString("title", title);
        umBundleData.putString("description", description);
        umBundleData.putString("link", shareUrl);

        umBundleData.putString("thumbnail",thumbnail);
        // Same fallback as the view bundle: a null sinautl reuses the thumbnail.
        umBundleData.putString("share_SinaImaUri",sinautl!=null?sinautl:thumbnail);

        umBundleData.putBoolean("isShowSuccessToast", isShowToast);
        umBundleData.putBoolean("iIsShareGift",isShareGift);

        umBundleData.putInt("umType", -1);
        umBundleData.putInt("iResouceId", -1);
        umBundleData.putBoolean("needMergeWater",false);

        umBundleData.putBoolean("isFilePath",false);//is thumnailStr is file path or url link

        return umBundleData;
    }

    /**
     * Returns only linkType and copyStr, none of the keys the other builders set.
     */
    public static Bundle getShareKouLingData(String code,String shareUrl,String title, int sinaType){


        // code must parse as an int: Integer.valueOf throws NumberFormatException on non-numeric
        // or null input.
        String k = KouLingBaseUtil.encode(Integer.valueOf(code));
        // The encoded code is appended directly to shareUrl, and the result fills the template
        // along with the title.
        String kl = BellaTixApplication.getInstance().getString(R.string.kouling_template, title, shareUrl+k);
        kl = EmojiMapUtil.replaceCheatSheetEmojis(kl);

        Bundle umBundleData = new Bundle();
        // The int is stored as a string, for example 3 becomes "3".
        umBundleData.putString("linkType", sinaType + "");
        umBundleData.putString("copyStr",kl);
        return umBundleData;
    }
}
