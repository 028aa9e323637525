/*
 * Turns server and device error codes into user feedback. showErrorDialog maps each known code to
 * a string resource shown as a toast. It stays silent for the invalid-token code and for codes it
 * does not list. For the version and server-error codes it passes the JSON payload to
 * showErrorAlert, which shows the localized message in a dialog. The dialog methods find their
 * activity through iInterface when it is set, or otherwise the application's root activity, and
 * size each dialog to 280/320 of the screen width.
 */
package com.dalsario.binge.api_util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.LinearLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

public class ErrorUtil {

    /**
     * Supplies the activity that dialogs attach to; a null return makes the dialog methods do
     * nothing.
     */
    public static interface ErrorInterface {
        public Activity getCurrentActivity();
    }

    /**
     * Optional. When null, the error dialog attaches to BellaTixApplication's root activity
     * instead.
     */
    public static ErrorInterface iInterface;

    /**
     * Closes the dialog it is given to; for showNetWorkErr.
     */
    public static MyDialogInterface showDiaglogListener = new DismissDialogCallback();

    /**
     * Error codes received from the server or raised locally; all of them are negative.
     * showErrorDialog handles only some of them, and the rest fall to its default case.
     */
    public static final int kEPXError_WebServiceInvalidArgument = -1;
    public static final int kEPXError_WebServiceSQLError = -2;
    /**
     * The same value that BackgroundWebIntentService checks as detail code -3 before it broadcasts
     * a failure.
     */
    public static final int kEPXError_WebServiceInvalidToken = -3;
    public static final int kEPXError_Version = -666;
    public static final int kEPXError_ServerError = -888;
    public static final int kEPXError_WebServiceJSONError = -999;
    public static final int kEPXError_WebServiceError = -100;
    public static final int kEPXError_TokenNotEnough = -2001;

    public static final int kEPXError_ExpiredRo = -50002;
    public static final int kEPXError_NotLoginRo = -50001;
    public static final int kEPXError_LoginFailed = -500001;
    public static final int kEPXError_MobileInvalidNumber = -80001;
    public static final int kEPXError_MobileAlreadyExist = -80002;
    public static final int kEPXError_RegistUncompelete = -80003;
    public static final int kEPXError_emailAlreadyExist = -90003;
    public static final int kEPXError_InvalidVericationCode = -90001;
    public static final int kEPXError_UncorrectVericationCode = -90002;
    public static final int kEPXError_InvalidEmail = -90005;
    public static final int kEPXError_ErrorEmail = -90004;
    public static final int kEPXError_AddYourself = -300002;
    public static final int kEPXError_RepeateRo = -70001;
    public static final int kEPXError_OutUseTime = -40007;
    public static final int kEPXError_RoNotExist = -12;
    public static final int kEPXError_AlreadyCategory = -20001;
    public static final int kEPXError_Content_notFound = -7;
    public static final int kEPXError_UserBlocked = -8;


    /**
     * Only the expired-pay code of this pair is mapped in showErrorDialog; -100002 falls to the
     * default and shows nothing.
     */
    public static final int kEPXError_ExpiredPay = -100001;
    public static final int kEPXError_OverPay = -100002;

    public static final int kEPXError_NoNetwork = -201;
    public static final int kEPXError_NotLogin = -202;

    public static final int kEPXError_GPSDisabled = -204;

    /**
     * The four -7000xx codes map in order to error_code_5 through error_code_8 in showErrorDialog.
     */
    public static final int kEPXError_Thephonenumberhasbeenregistered = -700001;
    public static final int kEPXError_Theemailaddresshasbeenregistered = -700002;
    public static final int kEPXError_Therestauranthassubmittedtheapplication = -700003;
    public static final int kEPXError_Thepasscodeisinvalid = -700004;

    /**
     * Looks up each message through the application instance, so no current activity is needed,
     * and shows it as a toast. Only the codes routed to showErrorAlert get a dialog instead. For
     * example, -202 shows the expired-or-invalid string, while -2001 hits the default and shows
     * nothing.
     */
    public static void showErrorDialog(int errorCode, String jsonString) {

        String error;

        switch (errorCode) {
            // The five network-side codes -1, -2, -999, -100 and -201 all share the network-error
            // string.
            case kEPXError_WebServiceInvalidArgument:
                error = BellaTixApplication.getInstance().getString(R.string.alert_networkerror);
                break;
            case kEPXError_WebServiceSQLError:
                error = BellaTixApplication.getInstance().getString(R.string.alert_networkerror);
                break;

            case kEPXError_WebServiceInvalidToken:
                // An invalid token returns without any feedback.
                return;

            case kEPXError_WebServiceJSONError:
                error = BellaTixApplication.getInstance().getString(R.string.alert_networkerror);
                break;

            case kEPXError_WebServiceError:
                error = BellaTixApplication.getInstance().getString(R.string.alert_networkerror);
                break;

            case kEPXError_NoNetwork:
                error = BellaTixApplication.getInstance().getString(R.string.alert_networkerror);
                break;

            case kEPXError_NotLogin:
                error = BellaTixApplication.getInstance().getString(R.string.alert_expired_or_invalide);
                break;

            case kEPXError_LoginFailed:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_2);
                break;

            case kEPXError_GPSDisabled:
                error = BellaTixApplication.getInstance().getString(R.string.alert_unobtainablelocation);
                break;

            case kEPXError_MobileAlreadyExist:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_11);
                break;

            case kEPXError_MobileInvalidNumber:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_6);
                break;

            case kEPXError_RegistUncompelete:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_13);
                break;

            case kEPXError_InvalidVericationCode:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_9);
                break;

            case kEPXError_UncorrectVericationCode:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_8);
                break;

            case kEPXError_emailAlreadyExist:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_12);
                break;

            case kEPXError_AddYourself:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_4);
                break;

            case kEPXError_InvalidEmail:
                error = BellaTixApplication.getInstance().getString(R.string.finance_error_15);
                break;

            case kEPXError_ErrorEmail:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_1);
                break;

            case kEPXError_Thephonenumberhasbeenregistered:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_5);
                break;

            case kEPXError_Theemailaddresshasbeenregistered:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_6);
                break;

            case kEPXError_Therestauranthassubmittedtheapplication:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_7);
                break;

            case kEPXError_Thepasscodeisinvalid:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_8);
                break;

            case kEPXError_NotLoginRo:
                error = BellaTixApplication.getInstance().getString(R.string.order_expired_check_status);
                break;

            case kEPXError_ExpiredRo:
                error = BellaTixApplication.getInstance().getString(R.string.order_expired);
                break;

            case kEPXError_RepeateRo:
                error = BellaTixApplication.getInstance().getString(R.string.ro_repeate);
                break;


            case kEPXError_ExpiredPay:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_expired_pay);
                break;
            case kEPXError_AlreadyCategory:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_already);
                break;

            case kEPXError_Content_notFound:
                error = BellaTixApplication.getInstance().getString(R.string.error_code_notfound);
                break;

            case kEPXError_UserBlocked:
                error = BellaTixApplication.getInstance().getString(R.string.alert_userblocked);
                break;

            case kEPXError_RoNotExist:
                error = BellaTixApplication.getInstance().getString(R.string.ro_not_exist);
                break;

            case kEPXError_OutUseTime:
                error = BellaTixApplication.getInstance().getString(R.string.alert_overusetime);
                break;

            // These two codes carry a JSON body with localized text, so they go to a dialog
            // instead of a toast and return before the toast line.
            case kEPXError_Version:
                showErrorAlert(errorCode, jsonString);
                return;

            case kEPXError_ServerError:
                showErrorAlert(errorCode, jsonString);
                return;

            default:
                // unknown codes are not shown to the user
                error="UnKonwErrorCode"+errorCode;
                return;
        }
        // Reached only through a break, so error is always set here.
        commonUtil.showToast(error);
    }

    /**
     * Dialog for a location fix that failed; errorCode is the AMapLocation error code, which is
     * only logged, since every failure leaves the user the same choice: try again.
     */
    public static void showLocationErrorDialog(FragmentActivity activity, int errorCode) {
        // The code is logged even when there is no activity to show the dialog on.
        LogUtils.i("ErrorUtil", "location errorCode======" + errorCode);
        if (activity == null) {
            return;
        }
        Dialog dialog = Util_ui.getInstance()
                .showAlertDialogByStyle(activity, activity.getString(R.string.titleTips),
                        activity.getString(R.string.alert_unobtainablelocation), activity.getString(R.string.ok),
                        null, false, false, new DismissDialogCallback());
        // The width is 280/320 of screen_w: 1080 gives 1080*280/320 = 945. Multiplying first
        // matters, because the integer division 280/320 alone would be 0.
        dialog.getWindow().setLayout(BellaTixApplication.getInstance().screen_w * 280 / 320,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Alert with the network-unavailable message on the current activity; its button reports to
     * listener.
     */
    public static void showNetWorkErr(MyDialogInterface listener) {
        // Prefers the activity from iInterface. If iInterface is set but returns null, no dialog
        // is shown and the root activity is not tried.
        Activity cur;
        if (iInterface != null) {
            cur = iInterface.getCurrentActivity();
        } else {
            cur = BellaTixApplication.getInstance().getRootActivity();
        }
        if (cur == null) {
            return;
        }
        Dialog dialog = Util_ui.getInstance()
                .showAlertDialogByStyle(cur, cur.getString(R.string.titleTips),
                        cur.getString(R.string.alert_networkerror), cur.getString(R.string.ok), null, false, false, listener);
        // The same 280/320 width rule as the location dialog.
        dialog.getWindow().setLayout(BellaTixApplication.getInstance().screen_w * 280 / 320,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Parses jsonString with Gson into ResultData$errorJsonResult, then shows iMsg_zh when
     * Util_ui.localeIsCN is true and iMsg_other otherwise.
     */
    private static void showErrorAlert(int errorCode, String jsonString) {

        LogUtils.i("adapter","aJsonString======"+jsonString);

        ResultData$errorJsonResult jsonResult = new Gson()
                .fromJson(jsonString,
                        ResultData$errorJsonResult.class);

        // The message is picked before the activity is checked, so parsing happens even when no
        // dialog can be shown.
        String val = "";
        if (Util_ui.getInstance().localeIsCN())
            val = jsonResult.iMsg_zh;
        else
            val = jsonResult.iMsg_other;

        // The same activity choice as showNetWorkErr: a set iInterface that returns null means no
        // dialog.
        Activity cur = null;
        if (iInterface != null) {
            cur = iInterface.getCurrentActivity();
        } else {
            cur = BellaTixApplication.getInstance().getRootActivity();
        }
        if (cur == null) {
            return;
        }

        Dialog dialog = Util_ui.getInstance()
                .showAlertDialogByStyle(cur, cur.getString(R.string.titleTips),
                        val, cur.getString(R.string.ok), null, false, false, new DismissDialogCallback());
        // The dialog window is resized after showAlertDialogByStyle returns, using the 280/320
        // screen-width rule.
        Window w = dialog.getWindow();
        w.setLayout(BellaTixApplication.getInstance().screen_w * 280 / 320,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
