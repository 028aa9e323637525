/*
 * When run, this puts a ShareView into its collapsed layout. It moves the shareview_content child
 * to greenButtonLeft, resizes the view to greenButtonLeft wide and buttonHeight tall, sets the
 * container's left margin to slideEndLeft, and then tells iCallBack the view is hidden. If the
 * content child is not found, it does nothing.
 */
package com.dalsario.binge.widget;

import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.R;

class ShareViewHider
  implements Runnable
{
  final ShareView shareView;

  ShareViewHider(ShareView paramShareView)
  {
    this.shareView = paramShareView;
  }

  public void run()
  {
    View contentView = this.shareView.findViewById(R.id.shareview_content);
    if (contentView != null)
    {
      this.shareView.contentParams.leftMargin = this.shareView.greenButtonLeft;
      contentView.setLayoutParams(this.shareView.contentParams);
      ViewGroup.LayoutParams localLayoutParams = this.shareView.getLayoutParams();
      localLayoutParams.height = this.shareView.buttonHeight;
      // The width reuses greenButtonLeft, the same value just given to the content's left margin.
      localLayoutParams.width = this.shareView.greenButtonLeft;
      this.shareView.setLayoutParams(localLayoutParams);
      this.shareView.containerParams.setMargins(this.shareView.slideEndLeft, this.shareView.containerParams.topMargin, this.shareView.containerParams.rightMargin, this.shareView.containerParams.bottomMargin);
      this.shareView.iCallBack.didHideSlideShareView();
    }
  }
}
