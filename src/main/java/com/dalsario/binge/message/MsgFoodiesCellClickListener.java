/*
 * Forwards a tap on any of the four user cards to the adapter's selection callback, passing the
 * user stored in the card's tag.
 */
package com.dalsario.binge.message;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$followUser;

 class MsgFoodiesCellClickListener
  implements View.OnClickListener
{
  
  final MsgFoodiesCellHolder holder;
  
  MsgFoodiesCellClickListener(MsgFoodiesCellHolder msgFoodiesCellHolder)
  {
    this.holder = msgFoodiesCellHolder;
  }
  
  @Override
  public void onClick(View view)
  {
    // Cards are tagged with their user in getView; untagged views and a null listener are ignored.
    if (view.getTag() != null)
    {
      ContentData$followUser user = (ContentData$followUser)view.getTag();
      switch (view.getId())
      {
      case R.id.msg_cardCell1:
      case R.id.msg_cardCell2:
      case R.id.msg_cardCell3:
      case R.id.msg_cardCell4:
        if (this.holder.adapter.listener != null) {
          this.holder.adapter.listener.itemSeleced(user);
        }
        break;
      default:
        break;
      }
    }
  }
}
