/*
 * A RecyclerView adapter that shows numbered people entries, highlights the entry at
 * selectedPosition and picks a rank image by position. Taps reach itemClickListener through each
 * holder's HoldViewClickListener, which also moves selectedPosition. The list is filled at
 * construction, and the screen width used for sizing is read once from the application.
 */
package com.dalsario.binge.dealsMenu;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;

import java.util.ArrayList;
import java.util.List;

public class MenuPeopleAdapter extends RecyclerView.Adapter<MenuPeopleAdapter$HoldView> {

    List<RestoContentData.roDeal> deals = new ArrayList<>();
    int selectedPosition = 0;

    private LayoutInflater inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    RecycleItemClickInterface<RestoContentData.roDeal> itemClickListener;

    int screenWidth;


    public MenuPeopleAdapter(List<RestoContentData.roDeal> deals, RecycleItemClickInterface<RestoContentData.roDeal> itemClickListener) {
        super();
        // The list holds ten references to one new roDeal, so getItemCount is 10 and a change to
        // one entry shows at every position.
        this.deals = new ArrayList<RestoContentData.roDeal>();
        RestoContentData.roDeal _Resto = new RestoContentData.roDeal();
        for (int i = 0; i < 10; i++) {
            this.deals.add(_Resto);
        }
        this.itemClickListener = itemClickListener;
        screenWidth = BellaTixApplication.getInstance().screen_w;
    }

    /**
     * Ranks 1 and 2 get their own images; any other value, including 0 or a negative, gets the
     * third.
     */
    private void setRankBackground(MenuPeopleAdapter$HoldView view, int rank) {
        switch (rank) {
            case 1: {
                commonUtil.setBackgroundBitmap(view.rankView, R.drawable.admin_deal_people1);
            }
            break;
            case 2: {
                commonUtil.setBackgroundBitmap(view.rankView, R.drawable.admin_deal_people2);
            }
            break;
            default: {
                commonUtil.setBackgroundBitmap(view.rankView, R.drawable.admin_deal_people3);
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return deals == null ? 0 : deals.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MenuPeopleAdapter$HoldView holder, int position) {
        setRankBackground(holder, deals.get(position).iNumberOfPeople);
        // Only the entry at selectedPosition (0 at start) shows the triangle and the pressed
        // avatar. INVISIBLE keeps layout space on the others so all entries stay aligned.
        if(position == selectedPosition){
            holder.selectedIcon.setVisibility(View.VISIBLE);
            commonUtil.setBackgroundBitmap(holder.avatarView, R.drawable.admin_menu_itembtn_down);
        }else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
            commonUtil.setBackgroundBitmap(holder.avatarView, R.drawable.admin_menu_itembtn_up);
        }

        // This call replaces the background set above, so the rank image follows position + 1:
        // position 0 gets the first image, position 1 the second, and position 4 the third.
        setRankBackground(holder, position + 1);

        // Entries are numbered from 1.
        holder.numberText.setText("" + (position + 1));
    }

    @SuppressLint("InflateParams")
    @Override
    public MenuPeopleAdapter$HoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the layout, which the
        // lint suppression above accepts.
        View item = inflater.inflate(R.layout.layout_menu_people_adapter_63, null);
        MenuPeopleAdapter$HoldView holdView = new MenuPeopleAdapter$HoldView(this, item);
        return holdView;
    }


}
