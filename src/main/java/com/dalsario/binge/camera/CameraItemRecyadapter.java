package com.dalsario.binge.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.draghelper.ItemTouchHelperAdapter;
import com.dalsario.binge.widget.draghelper.ItemTouchHelperViewHolder;

import java.util.ArrayList;

public class CameraItemRecyadapter extends
		RecyclerView.Adapter<CameraItemRecyadapter.Holder> implements
		ItemTouchHelperAdapter {

	int screenWidth;
	private ArrayList<String> dataList;
	private LayoutInflater inflater;
	private Fragment fragment;
	CameraRecycleAdapterInterface listener;

	public interface CameraRecycleAdapterInterface {
		public void itemDetail(String itemTag);

		public void onDragStarted(RecyclerView.ViewHolder holder);
	}

	/**
	 * Creates the list on first use, and isClear has no effect in that case. Otherwise the list is
	 * cleared first when isClear is true. A null path is not added, so passing null with true just
	 * empties the list.
	 */
	public void appendDataList(String path, boolean isClear) {
		if (dataList == null) {
			dataList = new ArrayList<String>();
		} else if (isClear) {
			dataList.clear();
		}
		if (path != null) {
			dataList.add(path);
		}
	}

	public void appendDataList(ArrayList<String> list, boolean isClear) {
		if (dataList == null) {
			dataList = new ArrayList<String>();
		} else if (isClear) {
			dataList.clear();
		}
		// A null or empty list adds nothing, so the constructor leaves dataList non-null and empty
		// when given null.
		if (list != null && list.size() > 0) {
			dataList.addAll(list);
		}
	}

	public ArrayList<String> getDataList() {
		// Returns the live list, so a caller that changes it changes the adapter's data. Before
		// any append it returns a new empty list that the adapter does not keep.
		return (dataList == null) ? new ArrayList<String>() : dataList;
	}

	public CameraItemRecyadapter(Fragment fragment,
			CameraRecycleAdapterInterface listener, ArrayList<String> list) {
		this.fragment = fragment;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// dataList starts null here, so this call creates it rather than clearing anything.
		appendDataList(list, true);
		this.listener = listener;
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
		@SuppressLint("InflateParams")
		View view = inflater
				.inflate(R.layout.activity_camera_draw_item, null);
		Holder holder = new Holder(this, view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final Holder viewHolder, final int i) {
		String paths = dataList.get(i);
		// Paths that are null, or five characters or fewer after trimming, show default_wood
		// instead of a file.
		if (paths == null || paths.trim().length() <= 5) {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_wood).into(viewHolder.thumbnail);
		} else {
			LoadPicUtil.loadByUrl(fragment, "file://" + paths).into(viewHolder.thumbnail);
		}
		// The path, even a null one, is tagged on the container. A new long-click listener for
		// this holder replaces any earlier one on every bind.
		viewHolder.container.setTag(paths);
		viewHolder.container.setOnLongClickListener(new ItemLongClickListener(
				this, viewHolder));
	}

	public static class Holder extends RecyclerView.ViewHolder implements
			ItemTouchHelperViewHolder {
		final CameraItemRecyadapter adapter;
		ImageView thumbnail;
		View container;

		public Holder(CameraItemRecyadapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			container = itemView.findViewById(R.id.camera_draw_item_container);
			// Padding scales with screen width. At 640 px it is 6 on top, 10 on the left, 8 on the
			// right and 18 on the bottom.
			int padding0 = adapter.screenWidth * 3 / 320;
			int padding1 = adapter.screenWidth * 5 / 320;
			int padding2 = adapter.screenWidth * 4 / 320;
			container.setPadding(padding1, padding0, padding2, padding0 * 3);
			commonUtil.setBackgroundBitmap(container,
					R.drawable.camera_draw_item_container);
			thumbnail = (ImageView) itemView.findViewById(R.id.camera_photo_thumbnail);
			Util_ui.getInstance().adapterView(thumbnail, adapter.screenWidth,
					50, 50);
			// The click listener is set once per holder, while the long-click listener is set
			// again on every bind.
			container.setOnClickListener(new ItemClickListener(this));

		}

		@Override
		public void onItemSelected() {

		}

		@Override
		public void onItemClear() {

		}
	}

	@Override
	public int getItemCount() {
		return (dataList == null) ? 0 : dataList.size();
	}

	@Override
	public void onViewRecycled(Holder holder) {
		super.onViewRecycled(holder);
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Removing, then inserting at the target index, shifts the items in between. Moving 0 to 2
		// in [a,b,c] gives [b,c], then [b,c,a].
		String prev = dataList.remove(fromPosition);
		dataList.add(toPosition > fromPosition ? toPosition : toPosition, prev);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDismiss(int position) {

	}

}
