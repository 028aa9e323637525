/*
 * Scales views, margins and dialog text to the screen width, and wraps alert dialog creation.
 * Layout sizes are scaled against a 320-unit design width and text sizes against 1080 pixels, in
 * integer math. -1 means "leave unchanged" for sizes and margins. showAlertDialogByStyle routes
 * both buttons to one CustomerDialogInterface through the click-listener adapters, then resizes
 * the title, message and button text once the dialog is shown.
 */
package com.dalsario.commonlibrary.basicsUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class UI_Utils {
    private static UI_Utils instance;

    private UI_Utils() {

    }

    public static UI_Utils getInstance() {
        if (instance == null) {
            synchronized (UI_Utils.class) {
                if (instance == null) {
                    instance = new UI_Utils();
                }
            }
        }
        return instance;
    }
    /**
     * width and height are design units on a 320 baseline; for example, baseWidth 1080 with width
     * 160 gives 1080 * 160 / 320 = 540 px. Multiplying before dividing keeps integer truncation to
     * the final step.
     */
    public void adapterView(View view, int baseWidth,int width, int height) {
        ViewGroup.LayoutParams baseParm = view.getLayoutParams();
        if(width != -1){
            baseParm.width = baseWidth * width / 320;
        }
        if(height != -1){
            baseParm.height = baseWidth * height / 320;
        }
        view.setLayoutParams(baseParm);
    }

    /**
     * The size is given for a 1080-pixel-wide screen; 60 at width 720 gives 60 * 720 / 1080 = 40
     * px.
     */
    public int getTextSizeWithPix(int textSize,int width){
        return textSize*width/1080;
    }

    public void modifyViewMargin(View view, int left, int top, int right, int bottom) {
        // The view's params must be MarginLayoutParams, or this cast throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if(left != -1){
            layoutParams.leftMargin = left;
        }
        if(top != -1){
            layoutParams.topMargin = top;
        }
        if(right != -1){
            layoutParams.rightMargin = right;
        }
        if(bottom != -1){
            layoutParams.bottomMargin = bottom;
        }
        view.setLayoutParams(layoutParams);
    }

    public void modifyViewWidthHeight(View view, int width, int height) {
        if(width == -1 && height == -1){
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // When only one dimension is given and it already matches, the method returns without
        // calling setLayoutParams. When both are given, they are always applied.
        if((width == -1 && layoutParams.height == height) || (height == -1 && layoutParams.width == width)){
            return;
        }

        if(width != -1){
            layoutParams.width = width;
        }
        if(height != -1){
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    public void setTextMaxLength(EditText editText, int maxLength){
        // This array replaces any filters already set on the EditText.
        InputFilter[] filters = {new TextLengthFilter(maxLength)};
        editText.setFilters(filters);
    }

    public AlertDialog showAlertDialogByStyle(int screenWidth, Activity context, String title,String msg, String okText, String cancelText,boolean isShowCancel, boolean isCancelable, CustomerDialogInterface listener){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(msg);
        alertBuilder.setPositiveButton(okText, new PositiveClickListener(listener));
        if(isShowCancel){
            alertBuilder.setNegativeButton(cancelText, new NegativeClickListener(listener));
        }
        alertBuilder.setCancelable(isCancelable);
        AlertDialog alertDialog = alertBuilder.create();//创建对话框
        // The dialog is shown before the lookups below, so its title, message and buttons are
        // already in place when they are read.
        alertDialog.show();
        alertDialog.getWindow().getAttributes();
        // The title is found by the platform id name "alertTitle"; it may be missing, which is why
        // it is null-checked before use.
        TextView buttonTextView = (TextView) alertDialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        Button negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        //根据不同分辨率修改字号
        int titleSize = getTextSizeWithPix(60, screenWidth);
        int msgSize = getTextSizeWithPix(50, screenWidth);
        int btnSize = getTextSizeWithPix(45, screenWidth);

        if(buttonTextView != null){
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        }
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,msgSize);
        negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnSize);
        positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnSize);

        return alertDialog;
    }
}
