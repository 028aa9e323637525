package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.dealsSales.DealsAddDescripage;
import com.dalsario.binge.dealsSales.DealsAddTermsPage;
import com.dalsario.binge.dealsSales.DealsMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostDealTest extends RestoTestSupport {

	@Test
	public void dealIsPostedInTwoPagesAndShownOnDealsPage() throws Exception {
		startSignedIn();
		left().getView().findViewById(R.id.btn_ed_order).performClick();
		serve(() -> left() instanceof DealsMainPage);
		// The cropped photo, as the crop page hands it on.
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		Intent add = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		add.putExtra("contentFragment", DealsAddDescripage.class.getName());
		Bundle b = new Bundle();
		b.putString("setpic", pic.getAbsolutePath());
		add.putExtra("argument", b);
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, add).setup().get();
		idle();
		DealsAddDescripage descrip = (DealsAddDescripage) modalPage(modal);
		((EditText) descrip.getView().findViewById(R.id.titleEdit)).setText("Two-course lunch");
		((EditText) descrip.getView().findViewById(R.id.priceEdit)).setText("120");
		((EditText) descrip.getView().findViewById(R.id.dealPriceEdit)).setText("88");
		descrip.getRightButton().performClick();
		idle();
		DealsAddTermsPage terms = (DealsAddTermsPage) modalPage(modal);
		((EditText) terms.getView().findViewById(R.id.deals_addterms_edittext0)).setText("Weekdays only");
		terms.getRightButton().performClick();
		waitFor(() -> modal.isFinishing());
		Map<String, Object> deal = gateway.store.table("deal").get(0);
		assertEquals("Two-course lunch", deal.get("iDealTitle"));
		assertEquals(resto.rid, deal.get("iRid"));
		assertEquals("[\"Weekdays only\"]", deal.get("iTerms"));
		left().onPause();
		left().onResume();
		View page = left().getView();
		waitFor(() -> visibleTexts(page).toString().contains("Two-course lunch"));

		// The share panel's QR carries the live deal, signed as the scanners read it.
		page.findViewById(R.id.admin_share_myqr).performClick();
		assertEquals("http://qrhost.example/qr?d=" + securityUtil.signQRCode("op=1&id=" + deal.get("iId") + "&type=7"), shownQrText());
	}
}
