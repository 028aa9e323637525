/*
 * List adapter that draws each stored history entry as one row: an image from its URL or a
 * type-specific default, a type icon, name and address, with the selected row tinted. It reads the
 * very list the page owns, so the page and its dialog listeners change that list and then call
 * notifyDataSetChanged to redraw. Each new row gets a ViewHolder that sizes its views from the
 * screen width and wires the delete button. getView stamps the row position on that button, and
 * HolderRemoveClickListener reads it back to call the HistoryRemoveInterface the page set.
 */
package com.dalsario.binge.myhistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
  /**
   * Shared with HistoryMainPage.historyUnits by reference; a null list reports zero rows.
   */
  ArrayList<HistoryUnit> unitList;
  private LayoutInflater inflater;
  int screenWidth;
  private Fragment fragment;
  HistoryRemoveInterface removeInterface;
  /**
   * Row to tint, or -1 for none; the page pushes its stored value back in after its view is
   * rebuilt.
   */
  private int selectedPosition = -1;

  public HistoryAdapter(Fragment fragment, ArrayList<HistoryUnit> historyUnits) {
    this.unitList = historyUnits;
    screenWidth = BellaTixApplication.getInstance().screen_w;
    this.fragment = fragment;
    inflater =
        (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

  }

  @Override
  public int getCount() {
    return unitList == null ? 0 : unitList.size();
  }

  @Override
  public Object getItem(int position) {
    return unitList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  public ArrayList<HistoryUnit> getMyArrayList() {
    return unitList;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.history_row, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    
    // Read from the tag for both fresh and recycled rows, since a recycled convertView already
    // carries its holder.
    holder = (ViewHolder) convertView.getTag();
    HistoryUnit unit = (HistoryUnit) unitList.get(position);
    String imageUrl = unit.unitImgUrl;

    // Anything shorter than six characters after trimming counts as no image; for example " abc "
    // trims to 3 characters and falls back to a default drawable.
    if (imageUrl == null || imageUrl.trim().length() <= 5)
    {
      // The default is the lunch image, replaced only for restaurant and user entries.
      int defaultId = R.drawable.lunch_default_icon;
      if (unit.unitType == StoreSharedPreferUtil.History_RestoType)
          defaultId = R.drawable.store_defaultimage;
      else if (unit.unitType == StoreSharedPreferUtil.History_UserType)
          defaultId = R.drawable.userprofilepic;
    
      LoadPicUtil.loadByResourceId(fragment).load(defaultId).into(holder.unitImage) ;
    }
    else
      LoadPicUtil.loadByUrl(fragment, imageUrl).into(holder.unitImage);
    
    // Food and menu entries share one icon, and the other three types each get their own.
    if (unit.unitType == StoreSharedPreferUtil.History_FoodType
        || unit.unitType == StoreSharedPreferUtil.History_MenuType)
      commonUtil.setBackgroundBitmap(holder.typeIcon, R.drawable.lunch_icon);
    else if (unit.unitType == StoreSharedPreferUtil.History_RestoType)
      commonUtil.setBackgroundBitmap(holder.typeIcon, R.drawable.store_icon);
    else if (unit.unitType == StoreSharedPreferUtil.History_CheeseType)
      commonUtil.setBackgroundBitmap(holder.typeIcon, R.drawable.cheese_icon);
    else if (unit.unitType == StoreSharedPreferUtil.History_UserType)
      commonUtil.setBackgroundBitmap(holder.typeIcon, R.drawable.user_symbol);
    else if (unit.unitType == StoreSharedPreferUtil.History_DealType)
        commonUtil.setBackgroundBitmap(holder.typeIcon, R.drawable.dicon);

    holder.nameText.setText(unit.unitName);
    holder.addressText.setText(unit.unitRAddr);
    
    // The else branch clears the tint, which matters because a recycled row may have been the
    // highlighted one.
    if (selectedPosition == position)
      holder.rowLayout.setBackgroundColor(Color.parseColor("#EFE0D5"));
    else
      holder.rowLayout.setBackgroundResource(0);
    
    // Row position, read back by the delete button's click listener
    holder.deleteButton.setTag(R.id.delete_button, position);
    return convertView;
  }


  public void setRemoveInterface(HistoryRemoveInterface removeInterface) {
    this.removeInterface = removeInterface;
  }

  public void setSelectedAtPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  /**
   * Callback the page supplies to handle a delete request for a row position and its stored key.
   */
  public interface HistoryRemoveInterface {

    public void removeDelPreKey(int position, String key);
  }

  /**
   * Built once per inflated row and kept in its tag; it keeps the outer adapter so its delete
   * listener can reach unitList and removeInterface.
   */
  public class ViewHolder{
    final HistoryAdapter adapter;

    public ViewHolder(View rowView){
      this.adapter = HistoryAdapter.this;

      rowLayout = rowView.findViewById(R.id.row_layout);
      View frame = rowView.findViewById(R.id.history_frame);
      commonUtil.setBackgroundBitmap(frame, R.drawable.history_cover);
      Util_ui.getInstance().adapterView(frame, screenWidth, 72, 72);

      unitImage = (ImageView) rowView.findViewById(R.id.history_image);
      Util_ui.getInstance().adapterView(unitImage, screenWidth, 63, 63);

      typeIcon = (ImageView) rowView.findViewById(R.id.type);
      Util_ui.getInstance().adapterView(typeIcon, screenWidth, 30, 30);

      nameText = (TextView) rowView.findViewById(R.id.name);
      Util_ui.getInstance().adapterView(nameText,screenWidth, -1, 38);

      addressText = (TextView) rowView.findViewById(R.id.address);
      // Scaled by hand on a 320 base: on a 1080-pixel screen, 1080 * 38 / 320 = 41040 / 320,
      // truncated to 128 pixels.
      addressText.setMinHeight(screenWidth * 38 / 320);

      deleteButton = (TextView) rowView.findViewById(R.id.delete_button);
      deleteButton.setBackgroundResource(R.drawable.delete);
      Util_ui.getInstance().adapterView(deleteButton, screenWidth, 25, 30);
      deleteButton.setVisibility(View.GONE);
      // One listener per holder; it captures no position, so on each click it reads the current
      // one from the button's tag.
      deleteButton.setOnClickListener(new HolderRemoveClickListener(this));

      // Sizes come back in pixels from screenWidth, so setTextSize is told COMPLEX_UNIT_PX rather
      // than the default sp.
      int titleSize = Util_ui.getInstance().getTextSizeWithPix(42, screenWidth);
      int addressSize = Util_ui.getInstance().getTextSizeWithPix(36, screenWidth);
      nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
      addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
    }
    ImageView unitImage;
    ImageView typeIcon;
    TextView nameText;
    TextView addressText;
    TextView deleteButton;
    View rowLayout;
  }
}
