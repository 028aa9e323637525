/*
 * Switches the admin home in and out of edit mode: it flips the toolbar buttons, the top view and
 * the close icon, then inverts the isEditing flag.
 */
package com.dalsario.binge.deal;

import android.view.View;

import com.dalsario.binge.R;

class EditToggleClickListener implements View.OnClickListener {

	final AdminHome home;

	EditToggleClickListener(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public void onClick(View v) {
		if(home.isEditing){
			home.toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
			
			home.toolbarConfig.getRightButton().setText(home.getString(R.string.editToggeText_2));

			home.topView.setVisibility(View.GONE);

			home.closeImageView.setVisibility(View.GONE);
		}
		else{
			home.toolbarConfig.getLeftButton().setVisibility(View.GONE);
			
			home.toolbarConfig.getRightButton().setText(home.getString(R.string.editToggeText_1));

			home.topView.setVisibility(View.VISIBLE);
			
			home.closeImageView.setVisibility(View.VISIBLE);
		}

		// The flag flips only after the views are updated, so each branch above acts on the state
		// from before this tap.
		home.isEditing = home.isEditing == true ? false : true;
	}

}
