/*
 * Shows a QR code for qrContent inside an AlertDialog, together with a notice text, a close button
 * and an icon. Unless rawContent is set, the content is first signed with securityUtil.signQRCode
 * and placed in a URL; otherwise it is encoded as given with error correction M. showQrDialog
 * creates the dialog on first use, builds the view with initView and reuses the dialog afterwards.
 * recycleQrDialog cancels the dialog and releases the view bitmaps, so the next show builds
 * everything again.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrShowDialog {
    private String tag = QrShowDialog.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Null until the first showQrDialog and again after recycleQrDialog; showQrDialog rebuilds the
     * view when it finds this null.
     */
    AlertDialog dialog;
    private View dialogView;
    private int screenWidth;
    private String text;
    private String qrContent;
    /**
     * False for the three-argument constructor; when false, the content is signed and wrapped in a
     * URL before encoding.
     */
    private boolean rawContent;

    /**
     * Builds the view at once with the given text; rawContent stays false.
     */
    public QrShowDialog(String qrContent, Activity bindDialog, String text) {
        // The view built by this constructor is replaced the first time showQrDialog runs, because
        // that path calls initView again.
        this.activity = bindDialog;
        this.screenWidth = BellaTixApplication.getInstance().screen_w;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
        this.qrContent = qrContent;
        this.text = text;
        initView(text);
    }

    /**
     * Stores the title and the raw flag; the view is built when the dialog is first shown.
     */
    public QrShowDialog(String qrContent, Activity activity,
                        String noticeTitle, boolean isRawContent) {
        this.activity = activity;
        this.screenWidth = BellaTixApplication.getInstance().screen_w;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
        this.qrContent = qrContent;
        this.rawContent = isRawContent;
        this.text = noticeTitle;
    }

    /**
     * Inflates with a null parent; the dialog's setContentView supplies the layout. The close
     * button gets a margin of 190/320 of the screen width on two sides, e.g. 190 on a 320 screen.
     * Any exception while signing or encoding is printed and swallowed, leaving the QR image
     * empty. A content string that DealUtils.cleanTrimString reduces to nothing also leaves it
     * empty.
     */
    @SuppressLint("InflateParams")
    public void initView(String text) {
        this.dialogView = this.inflater.inflate(R.layout.qr_show_dialog, null);
        ImageView rlContent = (ImageView) this.dialogView.findViewById(R.id.qr_dialog_content);
        commonUtil.setBackgroundBitmap(rlContent, R.drawable.card_bk);
        rlContent.setOnTouchListener(new QrShowDialogTouchListener(this));
        AutoResizeTextView notifyTv = (AutoResizeTextView) dialogView.findViewById(R.id.dialog_text_notify);
        Util_ui.getInstance().adapterView(notifyTv, screenWidth, 250, 50);
        notifyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(55, screenWidth));
        notifyTv.setText(text);
        ImageView qrImageView = (ImageView) dialogView.findViewById(R.id.image_qr);
        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.close_btn);
        Util_ui.getInstance().adapterView(closeBtn, screenWidth, 40, 40);
        commonUtil.setBackgroundBitmap(closeBtn, R.drawable.btn_close);
        closeBtn.setOnClickListener(new QrShowDialogClickListener(this));
        Util_ui.getInstance().modifyViewMargin(closeBtn, (screenWidth * 190) / 320, -1, -1, (screenWidth * 190) / 320);

        ImageView iconView = (ImageView) dialogView.findViewById(R.id.bellatix_bk);
        commonUtil.setBackgroundBitmap(iconView, R.drawable.bellatix2);
        Util_ui.getInstance().adapterView(iconView, screenWidth, 31, 31);
        try {
            String qrEncodeStr = qrContent;
            if (!rawContent) {
                qrEncodeStr = securityUtil.signQRCode(qrContent);
            }
            if (DealUtils.getInstance().cleanTrimString(qrEncodeStr).length() > 0) {
                int size = 200;
                Writer qrCodeWriter = new QRCodeWriter();
                BitMatrix matrix;
                if (rawContent == true) {
                    Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M); //误差  L:7%  M:15%  Q:25%  H:30%

                    matrix = qrCodeWriter.encode(qrEncodeStr, BarcodeFormat.QR_CODE, size, size,
                            hints);
                    LogUtils.d(tag, "qrEncodeStr ==" + qrEncodeStr);
                } else {
                    // The signed string becomes the d query parameter after a fixed prefix.
                    String qrUrl = "http://qrhost.example/qr?" + "d=" + qrEncodeStr;
                    matrix = qrCodeWriter.encode(qrUrl, BarcodeFormat.QR_CODE,
                            size, size);
                    LogUtils.d(tag, "qr ==" + qrUrl);
                }

                // Copies the 200 by 200 matrix one pixel per cell, black where the bit is set and
                // white elsewhere.
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
                for (int x = 0; x < size; x++) {
                    for (int y = 0; y < size; y++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK
                                : Color.WHITE);
                    }
                }
                // Scales without filtering to two thirds of the screen width, e.g. 480 on a 720
                // screen.
                int qrImageSize = (screenWidth * 2) / 3;
                Bitmap newQrMap = Bitmap.createScaledBitmap(bitmap, qrImageSize, qrImageSize, false);
                if (bitmap != null) {
                    qrImageView.setImageBitmap(newQrMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels and drops the dialog, then recycles the bitmaps of the close button, QR image, card
     * background and icon. The next showQrDialog inflates a fresh view because dialog is null
     * again.
     */
    public void recycleQrDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (dialogView != null) {
            View closeImg = dialogView.findViewById(R.id.close_btn);
            commonUtil.recycleViewBitmap(closeImg);

            View qrImage = dialogView.findViewById(R.id.image_qr);
            commonUtil.recycleViewBitmap(qrImage);

            View rlContent = this.dialogView.findViewById(R.id.qr_dialog_content);
            commonUtil.recycleViewBitmap(rlContent);
            View iconView = this.dialogView.findViewById(R.id.bellatix_bk);
            commonUtil.recycleViewBitmap(iconView);
        }
    }

    /**
     * Content is set after show, so it replaces what AlertDialog installs on first display; the
     * window is then centered and sized to screen width by full height. Later calls only reshow
     * the same dialog.
     */
    public void showQrDialog() {
        if (this.dialog == null) {
            LogUtils.d(tag, "showQrDialog ==dialog==null");
            this.dialog = new AlertDialog.Builder(this.activity).create();
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.dialog.show();
            initView(this.text);
            this.dialog.setContentView(dialogView, mParams);
            Window window = this.dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(this.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        } else {
            this.dialog.show();
        }
    }
}
