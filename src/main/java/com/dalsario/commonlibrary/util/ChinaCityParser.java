/*
 * Loads a JSON asset that maps each city name to its regions and their coordinates. Gson parses it
 * once into a map, and all city and region lookups are served from that map. The first getInstance
 * call does the loading under a lock and keeps the Context it was given; later calls ignore their
 * argument. A failed read or parse is only logged, so the instance still exists and cityMap may be
 * null.
 */
package com.dalsario.commonlibrary.util;

import android.content.Context;

import com.dalsario.commonlibrary.R;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ChinaCityParser {
	
	/**
	 * A named point with latitude and longitude strings, Serializable so it can be passed between
	 * components.
	 */
	public static class Region implements Serializable{
		private static final long serialVersionUID = 1L;

		public Region(){
			
		}
		
		public Region(String nameString, String latitudeString, String longitudeString){
			this.x = nameString;
			this.lt = latitudeString;
			this.ln = longitudeString;
		}
		
		// field names are the JSON keys read by Gson
		public String x;
		public String lt;
		public String ln;
	}
	
	/**
	 * City name to its regions, exactly as keyed in the asset; null if loading failed.
	 */
	private Map<String, ArrayList<Region>> cityMap;
	private Context context;
	private static volatile ChinaCityParser instance;
	
	private static String logTag = "ChinaCityParser";
	
	public static ChinaCityParser getInstance(Context c) {
		if (instance == null) {
			synchronized (ChinaCityParser.class) {
				if (instance == null) {
					ChinaCityParser parser = new ChinaCityParser();
					parser.context = c;
					try {
						String json = parser.readCountyFile();
						parser.parseCityMap(json);
					} catch (Exception e) {
						LogUtils.d(logTag, "Something wrong with the JSON file");
					}
					// The parser is stored even after a failure, so loading is never retried in
					// this process.
					instance = parser;
				}
			}
		}
		return instance;
	}

	public ArrayList<String> getAllCities(){
		// Returns a copy of the keys, in the order of the map Gson built.
		return new ArrayList<String>(cityMap.keySet());
	}

	public ArrayList<String> getPopularCity(){
		// A fixed list of twelve names taken from string resources, independent of the asset's
		// contents.
		ArrayList<String> popularCityList = new ArrayList<String>(Arrays.asList(new String[]{context.getString(R.string.bei_jing),
				context.getString(R.string.shang_hai),
				context.getString(R.string.tian_jin),
				context.getString(R.string.guangzhou),
				context.getString(R.string.shen_zhen),
				context.getString(R.string.wu_han),
				context.getString(R.string.xi_an),
				context.getString(R.string.hang_zhou),
				context.getString(R.string.cheng_du),
				context.getString(R.string.chong_qing),
				context.getString(R.string.ha_er_bin),
				context.getString(R.string.shi_jia_zhuang)}));
		return popularCityList;
	}

	public ArrayList<Region> getRegionForCity(String city){
		// Returns null for a city name not found in the map.
		return cityMap.get(city);
	}

	private void parseCityMap(String json) {
		Gson gson = new Gson();
		cityMap = gson.fromJson(json, new TypeToken<Map<String, ArrayList<Region>>>() {}.getType());
	}

	private String readCountyFile(){
		String json = null;
	    try {

	        InputStream is = context.getAssets().open("china_county.txt");

	        // available() sets the buffer size, and the single read below fills that buffer with
	        // the whole asset.
	        int size = is.available();

	        byte[] buffer = new byte[size];

	        is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");


	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}
}
