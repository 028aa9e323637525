/*
 * Swaps the settings page's background button between pressed and normal images as a touch gesture
 * moves along. On release it opens the album picker in a modal container, with the settings
 * fragment requesting the result. A slide-in transition is added when allowed.
 */
package com.dalsario.binge.set;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.api_util.commonUtil;

class AvatarPickTouchListener implements View.OnTouchListener
{
	final setting_main settingPage;
	AvatarPickTouchListener(setting_main setting_main) {
this.settingPage=setting_main;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Down and move keep the pressed image; up, cancel and every other action fall through to
		// restore the normal one.
		if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE)
		{
			commonUtil.setBackgroundBitmap(settingPage.backgroundButton,R.drawable.setpage_addpaper_press);
		}
		else 
		{
			commonUtil.setBackgroundBitmap(settingPage.backgroundButton,R.drawable.setpage_addpaper_nor);
			
			// Only a release launches the picker, so a cancelled gesture restores the image
			// without opening anything.
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
						ModalActivityContainer.class);
				intent.putExtra("contentFragment","com.dalsario.binge.albumpage.AlbumsActivity");
				AlbumsActivity.setIntentExtraData(intent, "setpage", 1, true,true);

				settingPage.startActivityForResult(intent, 655);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB&&!RootContainerActivity.removeActivityAnimation) 
				{
					settingPage.getActivity().overridePendingTransition(R.anim.set_top_act_bottom_top_enter,R.anim.set_top_act_bottom_top_exit);
				}
			}
		}
		
		// Returning false leaves the event unconsumed, so the view's own handling still runs after
		// this listener.
		return false;
	}
		
}
