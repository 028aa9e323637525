/*
 * Holds the views of one unread-messages row, which shows up to three conversation cells side by
 * side. The constructor looks up each cell's badge, delete button, tap area, background, avatar
 * and name, sizes them all from the adapter's screen width, and wires the tap areas and delete
 * buttons to one shared UnreadCellClickListener. The adapter stores an instance as the row view's
 * tag and fills the fields for each position; the listener reads the name views' tags back to find
 * which conversation was hit.
 */
package com.dalsario.binge.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class EPXMessageUnreadAdapter$message_unread_cell {
    /**
     * Gives access to screenWidth for sizing and, through the click listener, to the adapter's
     * MessageActionListener.
     */
    final EPXMessageUnreadAdapter adapter;
    View firstCell;
    View secondCell;
    View thirdCell;
    ImageView firstUnreadBadge;
    ImageView secondUnreadBadge;
    ImageView thirdUnreadBadge;
    ImageView firstDeleteButton;
    ImageView secondDeleteButton;
    ImageView thirdDeleteButton;
    ImageView firstAvatar;
    ImageView secondAvatar;
    ImageView thirdAvatar;
    /**
     * Name views double as index holders: the adapter sets each one's tag to the conversation's
     * list index, which UnreadCellClickListener reads on click.
     */
    TextView firstName;
    TextView secondName;
    TextView thirdName;

    /**
     * One listener instance serves all six clickable views and tells them apart by view id.
     */
    private View.OnClickListener clickListener;

    public EPXMessageUnreadAdapter$message_unread_cell(EPXMessageUnreadAdapter adapter, View view) {
        this.adapter = adapter;
        ImageView banner = (ImageView) view.findViewById(R.id.message_unread_banner);
        Util_ui.getInstance().adapterView(banner, adapter.screenWidth, 320, 95);
        this.firstCell = view.findViewById(R.id.message_unread_cell_btu_first);
        this.secondCell = view.findViewById(R.id.message_unread_cell_btu_second);
        this.thirdCell = view.findViewById(R.id.message_unread_cell_btu_third);
        this.firstUnreadBadge = ((ImageView) view.findViewById(R.id.message_unread_first_unread_badge));
        this.secondUnreadBadge = ((ImageView) view.findViewById(R.id.message_unread_second_unread_badge));
        this.thirdUnreadBadge = ((ImageView) view.findViewById(R.id.message_unread_third_unread_badge));
        this.firstDeleteButton = ((ImageView) view.findViewById(R.id.message_unread_first_delete_btu));
        this.secondDeleteButton = ((ImageView) view.findViewById(R.id.message_unread_second_delete_btu));
        this.thirdDeleteButton = ((ImageView) view.findViewById(R.id.message_unread_third_delete_btu));
        View firstTapArea = view.findViewById(R.id.message_unread_first_tapArea);
        View secondTapArea = view.findViewById(R.id.message_unread_second_tapArea);
        View thirdTapArea = view.findViewById(R.id.message_unread_third_tapArea);
        ImageView firstBackground = (ImageView) view.findViewById(R.id.message_unread_first_background);
        ImageView secondBackground = (ImageView) view.findViewById(R.id.message_unread_second_background);
        ImageView thirdBackground = (ImageView) view.findViewById(R.id.message_unread_third_background);
        this.firstAvatar = ((ImageView) view.findViewById(R.id.message_unread_first_avatar));
        this.secondAvatar = ((ImageView) view.findViewById(R.id.message_unread_second_avatar));
        this.thirdAvatar = ((ImageView) view.findViewById(R.id.message_unread_third_avatar));
        this.firstName = ((TextView) view.findViewById(R.id.message_unread_first_name));
        this.secondName = ((TextView) view.findViewById(R.id.message_unread_second_name));
        this.thirdName = ((TextView) view.findViewById(R.id.message_unread_third_name));

        Util_ui.getInstance().adapterView(this.firstCell, adapter.screenWidth, 95, 95);
        Util_ui.getInstance().adapterView(this.secondCell, adapter.screenWidth, 95, 95);
        Util_ui.getInstance().adapterView(this.thirdCell, adapter.screenWidth, 95, 95);
        // Margins scale with screen width using integer division: at a width of 1080 the first
        // cell gets 1080/32 = 33 and each later cell 1080*7/320 = 23, since 7560/320 truncates.
        Util_ui.getInstance().modifyViewMargin(this.firstCell, adapter.screenWidth / 32, 0, 0, 0);
        Util_ui.getInstance().modifyViewMargin(this.secondCell, adapter.screenWidth * 7 / 320, 0, 0, 0);
        Util_ui.getInstance().modifyViewMargin(this.thirdCell, adapter.screenWidth * 7 / 320, 0, 0, 0);
        Util_ui.getInstance().adapterView(this.firstUnreadBadge, adapter.screenWidth, 90, 48);
        Util_ui.getInstance().adapterView(this.secondUnreadBadge, adapter.screenWidth, 90, 48);
        Util_ui.getInstance().adapterView(this.thirdUnreadBadge, adapter.screenWidth, 90, 48);
        Util_ui.getInstance().adapterView(this.firstDeleteButton, adapter.screenWidth, 29, 29);
        Util_ui.getInstance().adapterView(this.secondDeleteButton, adapter.screenWidth, 29, 29);
        Util_ui.getInstance().adapterView(this.thirdDeleteButton, adapter.screenWidth, 29, 29);
        Util_ui.getInstance().adapterView(firstTapArea, adapter.screenWidth, 86, 45);
        Util_ui.getInstance().adapterView(secondTapArea, adapter.screenWidth, 86, 45);
        Util_ui.getInstance().adapterView(thirdTapArea, adapter.screenWidth, 86, 45);
        // Each tap area gets the negative value -screenWidth/80, which at width 1080 is -13
        // because Java division truncates toward zero; the other three slots are passed -1.
        Util_ui.getInstance().modifyViewMargin(firstTapArea, -1, -adapter.screenWidth / 80, -1, -1);
        Util_ui.getInstance().modifyViewMargin(secondTapArea, -1, -adapter.screenWidth / 80, -1, -1);
        Util_ui.getInstance().modifyViewMargin(thirdTapArea, -1, -adapter.screenWidth / 80, -1, -1);
        // Each avatar sits over a gray circle background, set here once per inflated row view
        // rather than on each binding.
        commonUtil.setBackgroundBitmap(firstBackground, R.drawable.epx_circle_gray);
        commonUtil.setBackgroundBitmap(secondBackground, R.drawable.epx_circle_gray);
        commonUtil.setBackgroundBitmap(thirdBackground, R.drawable.epx_circle_gray);
        Util_ui.getInstance().adapterView(firstBackground, adapter.screenWidth, 42, 42);
        Util_ui.getInstance().adapterView(secondBackground, adapter.screenWidth, 42, 42);
        Util_ui.getInstance().adapterView(thirdBackground, adapter.screenWidth, 42, 42);
        Util_ui.getInstance().adapterView(this.firstAvatar, adapter.screenWidth, 35, 35);
        Util_ui.getInstance().adapterView(this.secondAvatar, adapter.screenWidth, 35, 35);
        Util_ui.getInstance().adapterView(this.thirdAvatar, adapter.screenWidth, 35, 35);
        Util_ui.getInstance().adapterView(this.firstName, adapter.screenWidth, 90, 20);
        Util_ui.getInstance().adapterView(this.secondName, adapter.screenWidth, 90, 20);
        Util_ui.getInstance().adapterView(this.thirdName, adapter.screenWidth, 90, 20);
        // Names get screenWidth/70 in the second margin slot, 15 at width 1080; the order of these
        // three calls does not matter since each touches a different view.
        Util_ui.getInstance().modifyViewMargin(this.secondName, -1, adapter.screenWidth / 70, -1, -1);
        Util_ui.getInstance().modifyViewMargin(this.firstName, -1, adapter.screenWidth / 70, -1, -1);
        Util_ui.getInstance().modifyViewMargin(this.thirdName, -1, adapter.screenWidth / 70, -1, -1);

        // One text size, derived from 42 and the screen width, is shared by all three names; unit
        // 0 passed to setTextSize is TypedValue.COMPLEX_UNIT_PX, so it is applied as raw pixels.
        int textSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        this.firstName.setTextSize(0, textSize);
        this.secondName.setTextSize(0, textSize);
        this.thirdName.setTextSize(0, textSize);
        // The cell itself is passed to the listener so it can read the name tags and reach the
        // adapter when a click arrives.
        this.clickListener = new UnreadCellClickListener(this);
        // Only tap areas and delete buttons get clicks; the cell views, avatars and badges are not
        // wired.
        firstTapArea.setOnClickListener(this.clickListener);
        secondTapArea.setOnClickListener(this.clickListener);
        thirdTapArea.setOnClickListener(this.clickListener);
        this.firstDeleteButton.setOnClickListener(this.clickListener);
        this.secondDeleteButton.setOnClickListener(this.clickListener);
        this.thirdDeleteButton.setOnClickListener(this.clickListener);
    }
}
