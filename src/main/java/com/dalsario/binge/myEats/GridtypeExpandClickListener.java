/*
 * Toggles the selection in an expandable grid of three-item rows. A tap stores the tapped index,
 * works out its row, and either selects or deselects it. It then refreshes the pager adapter,
 * tells expandListener which row and whether to expand, and redraws the list.
 */
package com.dalsario.binge.myEats;

import android.view.View;
import android.view.View.OnClickListener;

class GridtypeExpandClickListener implements OnClickListener{
	final GridtypeExpandAdapter adapter;
	
	GridtypeExpandClickListener(GridtypeExpandAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		boolean expand = false;
		
		int oldClick = adapter.indexChild;
		if (v.getTag(id)!=null) {
			adapter.indexChild = (Integer) v.getTag(id);
			adapter.lastIndexChild = adapter.indexChild;
			int cnpage = 0;
			// find the row of three that holds the clicked item
			for (int i=1; i>0; i++){
				if (adapter.indexChild < i * 3) {
					cnpage = i-1;
					break;
				}
			}
			// selectedGroup still holds the previous row here. Tapping the same item in the same
			// row a second time therefore collapses it and clears both indices.
			if ((oldClick == adapter.indexChild) && (adapter.selectedGroup == cnpage) ) {
				adapter.lastIndexChild = -1;
				adapter.indexChild = -1;
				expand = false;
			}
			else{
				expand = true;
			}
			adapter.selectedGroup = cnpage;
			if (adapter.pagerAdapter!=null) {
				adapter.pagerAdapter.notifyDataSetChanged();
			}
			
			if (adapter.expandListener != null){
				adapter.expandListener.dataChanged(adapter.selectedGroup,expand);
			}
			adapter.notifyDataSetChanged();
		}
		else{
			// A view without a tag resets all three selection fields without notifying anyone.
			adapter.indexChild = -1;
			adapter.lastIndexChild = -1;
			adapter.selectedGroup = -1;
		}
	}
}
