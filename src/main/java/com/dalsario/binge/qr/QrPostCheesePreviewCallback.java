/*
 * Processes each preview frame for the post-cheese scan: sizes the preview view to the screen
 * width at the frame's aspect ratio, shows or hides the background, and scans the frame with the
 * fragment's zbar scanner. A new code is saved in pendingQrData; if it contains the expected host,
 * its d= value and the app version code are posted as scanqr while a progress bar shows, otherwise
 * a toast appears.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.R;

import android.hardware.Camera;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

class QrPostCheesePreviewCallback
    implements android.hardware.Camera.PreviewCallback
{

    QrPostCheesePreviewCallback(QrPostCheeseFragment qrpostcheesefragment)
    {
        fragment = qrpostcheesefragment;
    }

    public void onPreviewFrame(byte data[], Camera camera)
    {
        Image image;
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)fragment.cameraPreview.getLayoutParams();
        layoutparams.width = fragment.screen_w;
        // Integer math: a 1280x720 preview with screen_w 720 gives 1280*720/720 = 1280 pixels
        // tall.
        layoutparams.height = size.width * fragment.screen_w / size.height;
        // scanCount holds the last height applied, so the background is only re-evaluated when
        // it changes.
        if (fragment.scanCount != layoutparams.height)
        {
            LogUtils.d(fragment.TAG, (new StringBuilder("dealHeight===")).append(fragment.scanCount).toString());
            fragment.scanCount = layoutparams.height;
            // The background is GONE once the preview reaches screen_h and VISIBLE while it is
            // shorter.
            if (layoutparams.height >= fragment.screen_h)
                fragment.backgroundView.setVisibility(View.GONE);
            else
                fragment.backgroundView.setVisibility(View.VISIBLE);
        }
        fragment.cameraPreview.setLayoutParams(layoutparams);
        image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        if (fragment.scanner.scanImage(image) != 0)
        {
            for (Symbol symbol : fragment.scanner.getResults())
            {
                String code = symbol.getData();
                // Matching the last code, case ignored, returns from the method, so later symbols
                // in the same frame are dropped as well.
                if (fragment.pendingQrData.equalsIgnoreCase(code))
                {
                    LogUtils.d(fragment.TAG, "=====================codeStr.equalsIgnoreCase(code) return");
                    return;
                }
                // Saved before the host is checked, so repeating an invalid code does not repeat
                // its toast.
                fragment.pendingQrData = code;
                int versionCode = commonUtil.getVersionCode(BellaTixApplication.getInstance().getContext());
                // qrStr is the text after the last "d=": "a?d=42" splits into ["a?", "42"] giving
                // "42"; no "d=" leaves one part and qrStr empty.
                String parts[] = code.split("d=");
                String qrStr = "";
                if (parts.length >= 2)
                    qrStr = parts[-1 + parts.length];
                LogUtils.d(fragment.TAG, (new StringBuilder("finaldata===")).append(code).toString());
                LogUtils.d(fragment.TAG, (new StringBuilder("qrStr===")).append(qrStr).toString());
                LogUtils.d(fragment.TAG, (new StringBuilder("app_version===")).append(versionCode).toString());
                if (code.contains("http://qrhost.example"))
                {
                    fragment.addprogressbar(fragment.rootView, R.id.addfoodies_qr_layout_parentbg);
                    HashMap hashmap = new HashMap();
                    hashmap.put("qrdata", qrStr);
                    hashmap.put("app_version", (new StringBuilder(String.valueOf(versionCode))).toString());
                    fragment.iWebUtil.postToServer("scanqr", hashmap, null, true, fragment);
                } else
                {
                    commonUtil.showToast(R.string.string_qr_post_cheese_preview_callback_2d9);
                }
            }

        }
    }

    final QrPostCheeseFragment fragment;
}
