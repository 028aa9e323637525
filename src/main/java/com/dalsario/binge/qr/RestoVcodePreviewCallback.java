/*
 * Handles each preview frame on the voucher page: fits the preview view to screen width at the
 * frame's aspect ratio, toggles the background image, and scans the frame with the page's zbar
 * scanner. A new 16-character code is posted as voucher_code to resto_checkpurchaseddeals with a
 * progress bar shown; any other new code reveals errorText and a toast.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.R;

import android.hardware.Camera;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

class RestoVcodePreviewCallback
    implements android.hardware.Camera.PreviewCallback
{

    RestoVcodePreviewCallback(RestoGetVcodeQRPage restogetvcodeqrpage)
    {
        page = restogetvcodeqrpage;
    }

    public void onPreviewFrame(byte data[], Camera camera)
    {
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)page.cameraPreview.getLayoutParams();
        layoutparams.width = page.screen_w;
        // For example, a 640x480 preview and screen_w 720 give 640*720/480 = 960; integer division
        // drops any remainder.
        layoutparams.height = size.width * page.screen_w / size.height;
        // state stores the last height applied, so the log and the background toggle run only when
        // the height changes.
        if (page.state != layoutparams.height)
        {
            LogUtils.d(page.tag, (new StringBuilder("dealHeight===")).append(page.state).toString());
            page.state = layoutparams.height;
            if (layoutparams.height >= page.screen_h)
                page.backgroundImage.setVisibility(View.GONE);
            else
                page.backgroundImage.setVisibility(View.VISIBLE);
        }
        page.cameraPreview.setLayoutParams(layoutparams);
        Image image = new Image(size.width, size.height, "Y800");
        image.setData(data);
        int scanResult = page.scanner.scanImage(image);
        LogUtils.i(page.tag, (new StringBuilder()).append(scanResult).toString());
        // Only a non-zero scanner result reads the symbol list; zero skips everything below.
        if (scanResult != 0)
        {
            for (Symbol symbol : page.scanner.getResults())
            {
                String code = symbol.getData();
                LogUtils.i(page.tag, (new StringBuilder()).append(code).toString());
                // A repeat of the last code, case ignored, returns at once, skipping remaining
                // symbols in this frame.
                if (page.lastResult.equalsIgnoreCase(code))
                {
                    LogUtils.d(page.tag, "=========codeStr.equalsIgnoreCase(code) return");
                    return;
                }
                // Recorded before the length check, so the same wrong code shows the error only
                // once until another code is read.
                page.lastResult = code;
                LogUtils.d(page.tag, (new StringBuilder("code===")).append(code).toString());
                // voucher codes are exactly 16 characters long
                if (code.length() == 16)
                {
                    page.addprogressbar(page.rootView, R.id.addfoodies_qr_layout_parentbg);
                    HashMap hashmap = new HashMap();
                    hashmap.put("voucher_code", code);
                    page.iWebUtil.restopostToServer("resto_checkpurchaseddeals", hashmap, null, true, page);
                } else
                {
                    page.errorText.setVisibility(View.VISIBLE);
                    page.errorText.setText(page.getString(R.string.string_qr_post_cheese_preview_callback_2d9));
                    commonUtil.showToast(R.string.string_qr_post_cheese_preview_callback_2d9);
                }
            }

        }
    }

    final RestoGetVcodeQRPage page;
}
