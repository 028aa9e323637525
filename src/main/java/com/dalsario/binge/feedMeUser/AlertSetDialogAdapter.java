/*
 * RecyclerView adapter for a list of minute options in an alert-setting dialog. It copies the
 * given strings and inflates one dailog_setalert_item row per holder. In mode 1 it shows each
 * option followed by the minute label and colours the selected one green. The holder wires every
 * row to the single itemClickListener created here.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.ArrayList;
import java.util.List;

public class AlertSetDialogAdapter extends RecyclerView.Adapter<AlertSetDialogAdapter$Holder> {

    
	private ArrayList<String> items;

	AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface clickListener;

	int screenWidth;

	private Context context;
	private LayoutInflater inflater;
	View.OnClickListener itemClickListener;
	int mode=1;
	private int selectedPosition=0;

	public AlertSetDialogAdapter(AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface clickListener, List<String> items) {

		itemClickListener= new AlertSetDialogClickListener(this);
		
		this.clickListener = clickListener;
		this.context = BellaTixApplication.getInstance().getContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The items are copied into a new list, so later changes to the caller's list do not show
		// here.
		this.items = new ArrayList<String>();
		this.items.addAll(items);

		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public int getItemCount() {
		return (null == items ? 0 : items.size());
	}

	@Override
	public void onBindViewHolder(AlertSetDialogAdapter$Holder holder, int postion) {
		/** Case1: 正常加载数据 **/
		TextView thisTextView=holder.textView;
		if(mode==1){
			// selectedPosition is one-based: setgreenitem(3) colours the row at position 2, and
			// the default 0 colours none.
			int id=postion+1;
			if(id==selectedPosition)
				thisTextView.setTextColor(0xff449607);//绿色
			else
				thisTextView.setTextColor(0xff454545);
			
			thisTextView.setText(items.get(postion)+context.getString(R.string.set_alert_minute));	
		}
		// The tag is set in every mode, so the shared click listener can read which row was
		// tapped.
		thisTextView.setTag(postion);
		
	}

	@Override
	@SuppressLint("InflateParams")
	public AlertSetDialogAdapter$Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view=inflater.inflate(R.layout.dailog_setalert_item, null);
		return new AlertSetDialogAdapter$Holder(this, view);
	}

	public void setgreenitem(int itemId) {
		this.selectedPosition = itemId;
	}
}
