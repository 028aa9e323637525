/*
 * A splash screen. It scales the logo and background to the screen width and sets up Umeng
 * analytics. Outside debug mode it stops with an exit dialog if the build is debuggable or the
 * signature check fails. Otherwise it starts a background thread to load Util_ui and fades the
 * background in over 500 ms. LogoAnimationListener reads the stored initialized flag when the fade
 * starts and chooses the next screen when it ends. The back key is swallowed for the whole time.
 */
package com.dalsario.binge.logo;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.umeng.analytics.MobclickAgent;

public class LogoActivity extends Activity
{
	private int screenWidth;

	String tag = LogoActivity.class.getSimpleName();

	/**
	 * Written by LogoAnimationListener.onAnimationStart and read in its onAnimationEnd, always on
	 * the same animation.
	 */
	boolean initialized;

    private Animation.AnimationListener animationListener = new LogoAnimationListener(this);

    /**
     * The dialog is 280/320 of the screen width, so 630 px on a 720 px screen. Its listener ends
     * the process on the positive button.
     */
    private void showExitDialog()
    {
        Util_ui.getInstance().showAlertDialogByStyle(this, getString(R.string.Attention_del),
                getString(R.string.Illegal_binge_warning), getString(R.string.ok), null, false,false, new LogoExitDialogListener(this))
                .getWindow().setLayout(BellaTixApplication.getInstance().screen_w*280/320,
                LayoutParams.WRAP_CONTENT);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logo_activity);
		screenWidth = BellaTixApplication.getInstance().screen_w;

		RelativeLayout logoBackground = (RelativeLayout) findViewById(R.id.logo_activity_RelativeLayout);
		commonUtil.setBackgroundBitmap(logoBackground, R.drawable.logo_background_view);
		
		ImageView logoView = (ImageView) findViewById(R.id.obvious_logo);
		logoView.setPadding(0,0,0,0);
		commonUtil.setBackgroundBitmap(logoView, R.drawable.obvious_logo_bg);
		Util_ui.getInstance().adapterView(logoView, screenWidth,164,222);
		// The top margin is 90/320 of the screen width, for example 90 px on a 320 px screen.
		Util_ui.getInstance().modifyViewMargin(logoView, -1, screenWidth*90/320, -1, -1);
		
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(this);
		
        // Both checks run only when isDebug() is false. Returning early skips the init thread and
        // the fade, so no navigation happens and only the exit dialog remains.
        if(!BellaTixApplication.isDebug())
        {
            //Refuse to run a debuggable build
            if((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                showExitDialog();
                return;
            }

            //Check App Signature
            if(!commonUtil.validateAppSignature(this.getApplicationContext()))
            {
                showExitDialog();
                return;
            }
        }

        new Thread(new LogoInitRunnable(this)).start();

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		logoBackground.startAnimation(animation);
		animation.setAnimationListener(animationListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Consuming BACK keeps the user on the splash until the fade decides where to go.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Keeps the analytics pause and resume calls paired with the activity lifecycle.
		commonUtil.MobclickAgentPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		commonUtil.MobclickAgentResume(this);
	}

}
