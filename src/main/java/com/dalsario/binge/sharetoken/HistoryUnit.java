/*
 * Holds one history entry whose primeryKey joins type and id with an underscore; either
 * constructor fills the id field matching its argument and leaves the other at 0.
 */
package com.dalsario.binge.sharetoken;

public class HistoryUnit {
    public String primeryKey;

    public int unitType;
    public int unitId;

    public long unitLongID;

    public String unitImgUrl;
    public String unitName;
    public String unitRName;
    public String unitRAddr;

    /**
     * Chosen for int ids. For type 2 and id 15 the key is "2_15", and unitLongID stays 0.
     */
    public HistoryUnit(int type,int id,String imgurl,String name,String RName,String RAddr){
        this.primeryKey = type + "_" + id;
        this.unitType = type;
        this.unitId = id;
        this.unitImgUrl = imgurl;
        this.unitName = name;
        this.unitRName = RName;
        this.unitRAddr = RAddr;
    }

    /**
     * Chosen for long ids. It yields the same key format, so id 15L also gives "2_15", while
     * unitId stays 0.
     */
    public HistoryUnit(int type,long id,String imgurl,String name,String RName,String RAddr){
        this.primeryKey = type + "_" + id;
        this.unitType = type;
        this.unitLongID = id;
        this.unitImgUrl = imgurl;
        this.unitName = name;
        this.unitRName = RName;
        this.unitRAddr = RAddr;
    }
}
