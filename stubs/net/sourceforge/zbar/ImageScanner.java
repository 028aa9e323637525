// Stand-in for zbar's Android binding (net.sourceforge.zbar.ImageScanner); its served AAR is a native
// library this JVM can't load. Decodes QR codes with zxing (served): scanImage reads the luminance
// (Y800/GREY) plane with QRCodeReader and returns the number of codes found, -1 for a frame it
// can't read. QR is the only symbology it decodes.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	/** Settings per symbology; symbology 0 stands for all of them. */
	private final Map<Integer, Integer> enable = new HashMap<Integer, Integer>();
	private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

	public ImageScanner() {
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
	}

	/**
	 * Only Config.ENABLE is kept. Setting symbology 0 sets every symbology and drops earlier
	 * per-symbology settings.
	 */
	public void setConfig(int symbology, int config, int value) {
		if (config != Config.ENABLE) {
			return;
		}
		if (symbology == Symbol.NONE) {
			enable.clear();
		}
		enable.put(symbology, value);
	}

	private boolean isEnabled(int symbology) {
		Integer value = enable.get(symbology);
		if (value == null) {
			value = enable.get(Symbol.NONE);
		}
		// zbar starts with every symbology enabled
		return value == null || value != 0;
	}

	public int scanImage(Image image) {
		List<Symbol> found = new ArrayList<Symbol>();
		results = new SymbolSet(found);
		String format = image.getFormat();
		byte[] data = image.getData();
		int width = image.getWidth();
		int height = image.getHeight();
		if (!("Y800".equals(format) || "GREY".equals(format)) || data == null || width <= 0 || height <= 0
				|| data.length < width * height) {
			return -1;
		}
		if (!isEnabled(Symbol.QRCODE)) {
			return 0;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			found.add(new Symbol(result.getText()));
		} catch (ReaderException e) {
			// no readable code in this frame
		} finally {
			reader.reset();
		}
		results = new SymbolSet(found);
		return found.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
