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
		// Branches on the state before the flip. While searching, the search UI is hidden and the
		// left button comes back.
		if(home.isSearching){
			home.toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
			
			home.toolbarConfig.getRightButton().setText(home.getString(R.string.editToggeText_2));

			home.searchContainer.setVisibility(View.GONE);

			home.searchIconView.setVisibility(View.GONE);
		}
		else{
			home.toolbarConfig.getLeftButton().setVisibility(View.GONE);
			
			home.toolbarConfig.getRightButton().setText(home.getString(R.string.editToggeText_1));

			home.searchContainer.setVisibility(View.VISIBLE);
			
			home.searchIconView.setVisibility(View.VISIBLE);
		}

		// The flag flips only after the UI update above, so this line must stay last.
		home.isSearching = home.isSearching == true ? false : true;
	}

}
