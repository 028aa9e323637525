/*
 * Binds received restaurant requests to RecyclerView rows and chooses, per row, which buttons,
 * badge and texts are shown. Rows come from items, and the adapter's own copy of the page's deals,
 * kept in deals, decides whether a request already has a prepared deal. Buttons and clickable rows
 * carry their position as a tag and share one listener, a BusinessItemClickListener built with
 * this adapter. Each holder owns a MyTimeCount that counts down to the request's deadline and is
 * cancelled when the view is recycled. List updates replace items with serialized copies, so the
 * adapter's list is not the caller's.
 */
package com.dalsario.binge.feedResto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.restaurantReceivedRo;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists received restaurant requests. A row with its own deal id is clickable and shows a status
 * badge. A row without one shows either the reply button or, when `deals` holds an entry with its
 * ro id, the edit/remove/send set.
 */
public class BusinessRecyadapter   extends RecyclerView.Adapter<BusinessRecyadapter.Holder>{
	
	/**
	 * These are the rows in display order. setlistdata and addToList replace this reference with a
	 * copy, so references taken earlier go stale after either call.
	 */
	private ArrayList<restaurantReceivedRo> items;
	private LayoutInflater inflater;
	private Fragment fragment;
	/**
	 * Receives the row actions. The adapter itself only stores it.
	 */
	BusinessRecyadapterClickInterface	clickInterface;
	/**
	 * A single instance serves every button and clickable row. Rows are told apart by the position
	 * tag set in onBindViewHolder.
	 */
	View.OnClickListener		clickListener	=	new BusinessItemClickListener(this);
	/**
	 * The screen width in pixels, read once. Holder scales sizes by screenWidth/320, so a margin
	 * of 15 on a 640-pixel screen becomes 30 pixels.
	 */
	int screenWidth;
	/**
	 * The adapter's own list, filled only through setdeallist.
	 */
	private ArrayList<roDeal>	deals;
	
	
	/**
	 * iRecords is kept as passed until the first setlistdata or addToList replaces it.
	 */
	public BusinessRecyadapter(Fragment fragment,BusinessRecyadapterClickInterface clickInterface,ArrayList<restaurantReceivedRo>	iRecords) {
		this.fragment	=	fragment;
		inflater	=	(LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items	=	iRecords;
		this.clickInterface	=	clickInterface;
		this.screenWidth		=	BellaTixApplication.getInstance().screen_w;
		this.deals				=	new ArrayList<roDeal>();

	}




	// deep copy of the list through serialization
	private List<?> deepCopy(List<?> src) throws IOException, ClassNotFoundException{ 
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream(); 
		ObjectOutputStream out = new ObjectOutputStream(byteOut); 
		// writeObject throws NotSerializableException, an IOException, if any element is not
		// Serializable. The callers catch it and keep their current list.
		out.writeObject(src); 
		ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray()); 
		ObjectInputStream in = new ObjectInputStream(byteIn); 
		
		List<?>dest = (List<?>)in.readObject(); 
		out.close();
		byteOut.close();
		in.close();
		byteIn.close();
		return dest;
	}








	/**
	 * An empty list changes nothing. The new rows go to the front, then items becomes a copy. If
	 * the copy fails, the rows are still prepended in the same list object. The adapter sends no
	 * change notification, so the caller must.
	 */
	public void addToList(ArrayList<restaurantReceivedRo> list) {
		if(list.size() > 0) {
			items.addAll(0, list);
			try {
				items = (ArrayList<restaurantReceivedRo>)deepCopy(items);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items	==	null ?	0 :	items.size();
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<restaurantReceivedRo> getadapterlist(){
		return items;
	}
	
	@Override
	public void onBindViewHolder(Holder holder, int position) {
		restaurantReceivedRo	rro = items.get(position);
		
		String	deal_name = rro.iDealName;
		float	deal_price = rro.iDealPrice;

		
		// iLeftTime is compared with elapsedRealtime, so it is read as a deadline on that clock. A
		// deadline 90000 ms ahead gives timeleft 90000, which the timer shows as 00:01:30.
		long timeleft = rro.iLeftTime - SystemClock.elapsedRealtime();
		
		// iDealId 0 means the request has no deal of its own. Such a row is not clickable, and its
		// look depends on whether deals holds a deal with the same ro id. The tag and listener are
		// cleared because holders are reused across positions.
		if(rro.iDealId == 0) {
			holder.statusIcon.setVisibility(View.GONE);
			holder.itemLayout.setTag(null);
			holder.itemLayout.setOnClickListener(null);
					
			boolean isDeal	=	false;
			// The first matching deal supplies the name and price shown in place of the request's
			// own.
			for(int i = 0; i < deals.size(); i++) {
				if(deals.get(i).iId	==	rro.iRoId) {
					isDeal	=	true;
					deal_name	=	deals.get(i).iDealName;
					deal_price	=	deals.get(i).iDealPrice;
					break;
				}
			}
			
			// With no prepared deal, only the send button shows and the deal info is hidden but
			// keeps its space.
			if(!isDeal) {	
				holder.dealInfoView.setVisibility(View.INVISIBLE);
				holder.dealPriceLabel.setVisibility(View.INVISIBLE);
				holder.sendButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
			}else {
				// With a prepared deal, the edit, remove and reply buttons replace send.
				holder.dealInfoView.setVisibility(View.VISIBLE);
				holder.dealPriceLabel.setVisibility(View.VISIBLE);
				holder.sendButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.editButton.setVisibility(View.VISIBLE);
			}
		}else {
			// A request with its own deal shows no buttons. The whole row is clickable and carries
			// its position as a tag. The badge shows the manual style only when iManual is 1; any
			// other value shows the auto style.
			holder.dealInfoView.setVisibility(View.VISIBLE);
			holder.dealPriceLabel.setVisibility(View.VISIBLE);
			holder.sendButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
			holder.replyButton.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.GONE);
			
			holder.itemLayout.setTag(position);
			holder.itemLayout.setOnClickListener(clickListener);
			holder.statusIcon.setVisibility(View.VISIBLE);
			
			if(rro.iManual == 1) {
				commonUtil.setBackgroundBitmap(holder.statusIcon, R.drawable.resto_reply_manual );
				holder.statusText.setText(fragment.getString(R.string.string_business_recyadapter_1ce));
			} else {
				commonUtil.setBackgroundBitmap(holder.statusIcon, R.drawable.resto_reply_auto );
				holder.statusText.setText(fragment.getString(R.string.string_business_recyadapter_1cd));
			}
			
		}
	
		// When a prepared deal matched, the unit price shown is that deal's price.
		holder.priceText.setText(fragment.getString(R.string.string_business_recyadapter_28)+deal_price);
		// Status 0 runs the countdown. Statuses 1 and -1 stop the timer, show fixed text, and hide
		// send even where the branches above showed it. Any other status leaves the timer and
		// countdown text as they were.
		if(rro.iRoStatus == 0) {
			// settime then start measures from now. A zero or negative timeleft makes start show
			// 00:00:00 at once.
			holder.countdownTimer.settime(timeleft, 1000);
			holder.countdownTimer.start();
		}else if(rro.iRoStatus == 1) {
			holder.sendButton.setVisibility(View.GONE);
			holder.countdownTimer.cancel();
			holder.countdownText.setText(fragment.getString(R.string.string_business_recyadapter_1d1));
		}else if(rro.iRoStatus == -1) {
			holder.sendButton.setVisibility(View.GONE);
			holder.countdownTimer.cancel();
			holder.countdownText.setText(fragment.getString(R.string.string_business_recyadapter_1d0));
		}
		holder.dealNameText.setText(deal_name);
		holder.peopleCountText.setText(""+rro.iNumberOfPeople);
		holder.totalPriceText.setText(""+fragment.getString(R.string.string_business_recyadapter_28)+rro.iPrice);
		
		// Every button carries the row position so the shared listener can tell which row was
		// tapped.
		holder.sendButton.setTag(position);
		holder.editButton.setTag(position);
		holder.cancelButton.setTag(position);
		holder.replyButton.setTag(position);
		// A null URL, or one of five characters or fewer after trimming, falls back to the
		// placeholder image.
		if(rro.iUAvatarURL!=null&&rro.iUAvatarURL.trim().length()>5)
			LoadPicUtil.loadcircularByUrl(fragment, rro.iUAvatarURL).into(holder.avatarView);
		else
			LoadPicUtil.loadcircularByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.avatarView);
	}

	@SuppressLint("InflateParams")
	@Override
	public Holder onCreateViewHolder(ViewGroup arg0, int position) {
		View	view;
		// Inflating with a null root means the layout params on the XML root are not applied
		// against the RecyclerView.
		view		=	inflater.inflate(R.layout.layout_business_recyadapter_a6, null);
		return new Holder(this, view);
	}
	
	@Override
	public void onViewRecycled(Holder holder) {
		super.onViewRecycled(holder);
		// Stops the holder's timer so a recycled view does not keep ticking for its old row.
		holder.countdownTimer.cancel();
	}
	
	/**
	 * Looks up a row's views once, scales them to the screen width, and wires all four buttons to
	 * the adapter's shared listener. Margins and sizes computed here scale a 320-wide design to
	 * screenWidth.
	 */
	public static class	Holder    extends RecyclerView.ViewHolder{
		
		 final BusinessRecyadapter Adapter;
		 View		itemLayout;
		 TextView	countdownText;
		 TextView	dealNameText;
		 TextView	peopleCountText;
		 TextView	totalPriceText;
		 TextView	priceText;
		 Button		sendButton;
		 Button		editButton;
		 Button		cancelButton;
		 Button		replyButton;
		 View		statusIcon;
		 TextView	statusText;
		 View		dealInfoView;
		 TextView	dealPriceLabel;
		 ImageView	avatarView;
		MyTimeCount   countdownTimer;

		public Holder(BusinessRecyadapter adapter,View itemView) {
			super(itemView);
			this.Adapter	=	adapter;
			int	padding;
			int	textSize;
			
			itemLayout	=	itemView.findViewById(R.id.restoreceived_item_root);
			View tView	=	itemView.findViewById(R.id.owner_name_box);
			Util_ui.getInstance().adapterView(tView, adapter.screenWidth, -1, 100);
			Util_ui.getInstance().modifyViewMargin(tView, 15*adapter.screenWidth/320, -1, 10*adapter.screenWidth/320, -1);
			
			avatarView		=	(ImageView) itemView.findViewById(R.id.restoreceived_avatar);
			Util_ui.getInstance().adapterView(avatarView, adapter.screenWidth, 50, 50);
			countdownText	=	(TextView) itemView.findViewById(R.id.countdown_text);
			Util_ui.getInstance().modifyViewMargin(countdownText, -1, 8*adapter.screenWidth/320, -1, -1);
			tView	=	itemView.findViewById(R.id.deal_name_box);
			Util_ui.getInstance().adapterView(tView, adapter.screenWidth, 210, 100);
			dealNameText	=	(TextView) itemView.findViewById(R.id.deal_name_text);
			
			// On a 1080-pixel screen, 30*1080/320 gives 101 after integer division.
			dealNameText.setMinHeight(30*adapter.screenWidth/320);
			
			tView	=	itemView.findViewById(R.id.deal_price_box);
			Util_ui.getInstance().adapterView(tView, adapter.screenWidth, 69, -1);
			
			tView	=	itemView.findViewById(R.id.countdown_time_box);
			Util_ui.getInstance().adapterView(tView, adapter.screenWidth, 69, -1);
			dealInfoView	=	itemView.findViewById(R.id.your_deal_box);
			Util_ui.getInstance().adapterView(dealInfoView, adapter.screenWidth, 69, -1);
			
			TextView	textView	=	(TextView) itemView.findViewById(R.id.reserve_deal_label);
			dealPriceLabel	=	(TextView) itemView.findViewById(R.id.your_deal_price_text);
			Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 1, 25);
			Util_ui.getInstance().adapterView(dealPriceLabel, adapter.screenWidth, 1, 25);
			TextView	reserveDealLabel	=	(TextView) itemView.findViewById(R.id.reserve_price_label);
			TextView	diversLabel	=	(TextView) itemView.findViewById(R.id.diverse_deal_label);
			TextView	priceLabel	=	(TextView) itemView.findViewById(R.id.deal_price_text);
			peopleCountText	=	(TextView) itemView.findViewById(R.id.restoreceived_people_count);
			totalPriceText	=	(TextView) itemView.findViewById(R.id.reserve_total_price_text);
			priceText	=	(TextView) itemView.findViewById(R.id.each_price_text);
			
			peopleCountText.setMinWidth(20*adapter.screenWidth/320);
			sendButton	=	(Button) itemView.findViewById(R.id.send_edit_reply);
			sendButton.setBackgroundResource(R.drawable.admin_vourcher_replybtn_touch);
			Util_ui.getInstance().adapterView(sendButton, adapter.screenWidth, 168, 30);
			
			editButton	=	(Button) itemView.findViewById(R.id.editbutton);
			editButton.setBackgroundResource(R.drawable.reply_btn_left_touch);
			Util_ui.getInstance().adapterView(editButton, adapter.screenWidth, 70, 31);
			
			cancelButton	=	(Button) itemView.findViewById(R.id.cancelbutton);
			cancelButton.setBackgroundResource(R.drawable.reply_btn_center_touch);
			Util_ui.getInstance().adapterView(cancelButton, adapter.screenWidth, 70, 31);
			
			replyButton	=	(Button) itemView.findViewById(R.id.replybutton);
			replyButton.setBackgroundResource(R.drawable.reply_btn_right_touch);
			Util_ui.getInstance().adapterView(replyButton, adapter.screenWidth, 70, 31);
			
			sendButton.setOnClickListener(adapter.clickListener);
			editButton.setOnClickListener(adapter.clickListener);
			cancelButton.setOnClickListener(adapter.clickListener);
			replyButton.setOnClickListener(adapter.clickListener);
		
			
			TextView	tt	=	(TextView) itemView.findViewById(R.id.item_divide);
			Util_ui.getInstance().adapterView(tt, adapter.screenWidth, 280, 1);
			Util_ui.getInstance().modifyViewMargin(tt, 20*adapter.screenWidth/320, -1, -1, -1);
			
			statusIcon		=	itemView.findViewById(R.id.business_status);
			Util_ui.getInstance().adapterView(statusIcon, adapter.screenWidth, 50, 50);
			statusText		=	(TextView) itemView.findViewById(R.id.business_status_text);
			Util_ui.getInstance().adapterView(statusText, adapter.screenWidth, 39, 17);
			
			// In the Chinese locale the padding is 9*w/320. Otherwise it is 50*16.5/94*w/320, so
			// w=320 gives about 8.78, which truncates to 8. The text size is 28 in the Chinese
			// locale and 25 otherwise.
			padding			=	9*adapter.screenWidth/320;
			textSize		=	Util_ui.getInstance().getTextSizeWithPix(28, adapter.screenWidth);
			if(!Util_ui.getInstance().localeIsCN()){
				
				padding		=	(int) (50*16.5/94*adapter.screenWidth/320);
				textSize		=	Util_ui.getInstance().getTextSizeWithPix(25, adapter.screenWidth);
				
			}
			Util_ui.getInstance().modifyViewMargin(statusText, -1, padding, -1, -1);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			
			// textSize is reused: 45 for the main texts and buttons, 35 for the labels and the
			// unit price.
			textSize	=	Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
			int textSizeMinor = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
			
			reserveDealLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMinor);
			diversLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMinor);
			priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMinor);
			
			countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			dealNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			peopleCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMinor);
			
			sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			replyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			
			// The timer starts with zero duration. onBindViewHolder sets the real time before each
			// start.
			countdownTimer	=	new MyTimeCount(0,1000,countdownText);

		}

	}
	
	/**
	 * Each index is the row position read from a view's tag.
	 */
	public interface	BusinessRecyadapterClickInterface	{
		void	send(int index);
		void	edit(int index);
		void	cancel(int index);
		void	reply(int index);
		void	itemDetail(int index);
	}
	
	
	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list only
	 * show after another call and a notify.
	 */
	public void setdeallist(ArrayList<roDeal> deallist) {
		deals.clear();
		deals.addAll(deallist);
	}




	/**
	 * Sorts the caller's list, then copies it, so the caller's positions are the rows shown.
	 * restaurantReceivedRo must be Comparable. If the copy fails, the previous items are sorted
	 * instead.
	 */
	public void setlistdata(List<restaurantReceivedRo> originalList) {
		Collections.sort(originalList);
		try {
			items = (ArrayList<restaurantReceivedRo>)deepCopy(originalList);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Collections.sort(items);
		
	}

}
