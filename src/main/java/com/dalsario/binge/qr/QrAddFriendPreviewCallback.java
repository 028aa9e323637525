/*
 * Handles each camera preview frame for the add-friend scan: resizes the preview view to full
 * screen width at the frame's aspect ratio, toggles the background, then feeds the frame to the
 * fragment's zbar scanner. Each decoded code that differs from the last is kept in pendingQrData;
 * codes containing the expected host have their d= value posted as a scanqr request with a
 * progress bar shown, others produce a toast.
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

class QrAddFriendPreviewCallback
    implements android.hardware.Camera.PreviewCallback
{

    QrAddFriendPreviewCallback(QrAddFriendFragment qrAddFriendFragment)
    {
        fragment = qrAddFriendFragment;
    }

    public void onPreviewFrame(byte data[], Camera camera)
    {
        Image image;
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)fragment.cameraPreview.getLayoutParams();
        layoutparams.width = fragment.screen_w;
        // Height scales screen_w by the preview's width/height ratio with integer division; e.g. a
        // 640x480 preview on a 1080-wide screen gives 640*1080/480 = 1440.
        layoutparams.height = size.width * fragment.screen_w / size.height;
        // scanCount holds the last height seen, so visibility changes only when the height
        // changes.
        if (fragment.scanCount != layoutparams.height)
        {
            LogUtils.d(fragment.TAG, (new StringBuilder("dealHeight===")).append(fragment.scanCount).toString());
            fragment.scanCount = layoutparams.height;
            // The background is GONE when the preview covers the screen height, and VISIBLE
            // otherwise.
            if (layoutparams.height >= fragment.screen_h)
                fragment.backgroundView.setVisibility(View.GONE);
            else
                fragment.backgroundView.setVisibility(View.VISIBLE);
        }
        fragment.cameraPreview.setLayoutParams(layoutparams);
        // Y800 marks the buffer as 8-bit greyscale of size.width by size.height.
        image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        if (fragment.scanner.scanImage(image) != 0)
        {
            for (Symbol symbol : fragment.scanner.getResults())
            {
                String code = symbol.getData();
                // A code equal to the last one, ignoring case, ends the whole method, so remaining
                // symbols in this frame are skipped too.
                if (fragment.pendingQrData.equalsIgnoreCase(code))
                {
                    LogUtils.d(fragment.TAG, "=====================codeStr.equalsIgnoreCase(code) return");
                    return;
                }
                // Stored before the host check, so an unrecognised code also shows its toast only
                // once until a different code is read.
                fragment.pendingQrData = code;
                LogUtils.d(fragment.TAG, (new StringBuilder("code===")).append(code).toString());
                int versionCode = commonUtil.getVersionCode(BellaTixApplication.getInstance().getContext());
                // Everything after the last "d=" becomes qrStr: "x?d=abc" gives "abc"; with no
                // "d=", or one at the very end (split drops trailing empty strings), qrStr stays
                // empty.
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
                    hashmap.put("type", "3");
                    fragment.iWebUtil.postToServer("scanqr", hashmap, null, true, fragment);
                } else
                {
                    commonUtil.showToast(R.string.string_qr_post_cheese_preview_callback_2d9);
                }
            }

        }
    }

    final QrAddFriendFragment fragment;
}
