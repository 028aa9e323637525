/*
 * Smoothly scrolls the page's scroll container to the vertical offset page.statusbarBottom, which
 * GridCallbacks.getFocusEdit sets.
 */
package com.dalsario.binge.dealRestoMenu;

class ScrollRunnable implements Runnable {
	final AdminMenuCategoriePage page;

	ScrollRunnable(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		page.scrollcontainer.smoothScrollTo(0, page.statusbarBottom);
	}
  }
