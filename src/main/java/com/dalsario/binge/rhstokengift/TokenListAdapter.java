/*
 * Binds token history entries to rows that show a token count, an expiry date and either an invite
 * or a code. Entries without a code show an invite label and user name, and their row is clickable
 * with the user id as its tag. Entries with a code show the code, and their row is unclickable
 * with no tag. Rows reuse a holder kept in the view's tag.
 */
package com.dalsario.binge.rhstokengift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$TokenEntity;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

/**
 * Tokens Adapter
 * 
 */
public class TokenListAdapter extends BaseAdapter {

	private ArrayList<ContentData$TokenEntity> entities;
	private LayoutInflater inflater;
	private Fragment fragment;
	int screenWidth;

	public TokenListAdapter(Fragment fragment,
			ArrayList<ContentData$TokenEntity> entities) {
		appendToList(entities, true);
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.fragment = fragment;
	}

	/**
	 * Converts the date from the yyyy-MM-dd pattern to yyyy/MM/dd and inserts it into the
	 * global_formatDate string resource through the fragment.
	 */
	private String formatDate(String date) {
		date = Util_ui.getInstance().getDateFormattime(date, "yyyy-MM-dd",
				"yyyy/MM/dd");
		return fragment.getString(R.string.global_formatDate, date);
	}

	/**
	 * Creates the list on first call; flush empties it first, and a null or empty argument adds
	 * nothing.
	 */
	public void appendToList(ArrayList<ContentData$TokenEntity> newEntities, boolean flush) {
		if (this.entities == null) {
			this.entities = new ArrayList<ContentData$TokenEntity>();
		} else {
			if (flush) {
				entities.clear();
			}
		}
		if (newEntities != null && newEntities.size() > 0) {
			entities.addAll(newEntities);
		}
	}

	@Override
	public int getCount() {
		if (entities == null) {
			return 0;
		} else {
			return entities.size();
		}
	}

	@Override
	public Object getItem(int pos) {
		return entities.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TokenListViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_token_history, null);
			holder = new TokenListViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TokenListViewHolder) convertView.getTag();
		}

		ContentData$TokenEntity entity = entities.get(position);
		// A null or empty code picks the invite layout; the label depends on whether iIsInvited is
		// 0.
		if (entity.iCode == null || entity.iCode.isEmpty()) {
			if (entity.iIsInvited == 0) {
				holder.subtitleText
						.setText(fragment.getString(R.string.invite_friends));
			} else {
				holder.subtitleText
						.setText(fragment.getString(R.string.invite_from));
			}
			holder.originalPriceText.setText(entity.iUserName);
			holder.descText.setVisibility(View.GONE);
			holder.originalPriceText.setVisibility(View.VISIBLE);
			// Tag and clickability are set in both branches because recycled rows may carry the
			// other case's state.
			holder.rowLayout.setTag(entity.iUID);
			holder.rowLayout.setClickable(true);
		} else {
			holder.subtitleText
					.setText(fragment.getString(R.string.invite_code));
			holder.descText.setText(entity.iCode);
			holder.descText.setVisibility(View.VISIBLE);
			holder.originalPriceText.setVisibility(View.GONE);
			holder.rowLayout.setTag(null);
			holder.rowLayout.setClickable(false);
		}
		// titleText holds the token count and countText the formatted expiry date.
		holder.titleText.setText(entity.iTokenCount + "");
		holder.countText.setText(formatDate(entity.iExpiredTime));

		return convertView;
	}

}
