/*
 * Two callbacks, each receiving the DialogInterface whose button fired.
 */
package com.dalsario.binge.util;

import android.content.DialogInterface;

public interface MyDialogInterface {
    void positiveIntent(DialogInterface dialog); //点击确认按钮后执行的操作
    void negativeIntent(DialogInterface dialog); //点击取消按钮后执行的操作
}
