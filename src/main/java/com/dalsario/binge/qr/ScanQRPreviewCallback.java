/*
 * Processes each camera preview frame for the QR scan screen: stretches the preview view to screen
 * width at the frame's aspect ratio, toggles the background image, then scans the frame with the
 * fragment's zbar scanner. A code different from lastResult is stored; if it contains the expected
 * host, its d= value and version code are posted as scanqr with a progress bar shown, otherwise a
 * toast appears.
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

class ScanQRPreviewCallback
    implements android.hardware.Camera.PreviewCallback
{

    ScanQRPreviewCallback(ScanQRFragment scanqrfragment)
    {
        fragment = scanqrfragment;
    }

    public void onPreviewFrame(byte data[], Camera camera)
    {
        Image image;
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)fragment.cameraPreview.getLayoutParams();
        layoutparams.width = fragment.screen_w;
        // E.g. a 1920x1080 preview with screen_w 1080 gives 1920*1080/1080 = 1920; integer
        // division truncates.
        layoutparams.height = size.width * fragment.screen_w / size.height;
        // state remembers the last height set, so the background is only reconsidered when it
        // changes; it hides once the height reaches screen_h.
        if (fragment.state != layoutparams.height)
        {
            LogUtils.d(fragment.tag, (new StringBuilder("dealHeight===")).append(fragment.state).toString());
            fragment.state = layoutparams.height;
            if (layoutparams.height >= fragment.screen_h)
                fragment.backgroundImage.setVisibility(View.GONE);
            else
                fragment.backgroundImage.setVisibility(View.VISIBLE);
        }
        fragment.cameraPreview.setLayoutParams(layoutparams);
        image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        if (fragment.scanner.scanImage(image) != 0)
        {
            for (Symbol symbol : fragment.scanner.getResults())
            {
                String code = symbol.getData();
                // An identical code, ignoring case, returns from the whole method, so further
                // symbols in the frame are skipped.
                if (fragment.lastResult.equalsIgnoreCase(code))
                {
                    LogUtils.d(fragment.tag, "=====================codeStr.equalsIgnoreCase(code) return");
                    return;
                }
                // Set before the host check, so a rejected code does not toast again on later
                // frames.
                fragment.lastResult = code;
                LogUtils.d(fragment.tag, (new StringBuilder("code===")).append(code).toString());
                int versionCode = commonUtil.getVersionCode(BellaTixApplication.getInstance().getContext());
                // Text after the last "d=" becomes qrStr, e.g. "p?d=xy" gives "xy"; a code without
                // "d=" leaves it empty.
                String parts[] = code.split("d=");
                String qrStr = "";
                if (parts.length >= 2)
                    qrStr = parts[-1 + parts.length];
                LogUtils.d(fragment.tag, (new StringBuilder("finaldata===")).append(code).toString());
                LogUtils.d(fragment.tag, (new StringBuilder("qrStr===")).append(qrStr).toString());
                LogUtils.d(fragment.tag, (new StringBuilder("app_version===")).append(versionCode).toString());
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

    final ScanQRFragment fragment;

}
