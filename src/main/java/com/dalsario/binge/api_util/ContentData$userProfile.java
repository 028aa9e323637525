/*
 * Holds a user's profile: id, avatar and thumbnail URLs, names, birthday, sex and age, and
 * location, country, description and privacy text; all fields but contentData are set after
 * construction.
 */
package com.dalsario.binge.api_util;

public class ContentData$userProfile{
	public int iUid;
	public String iUserAvatarURL;
	public String iUserPicThumbURL;
	public String user_birthday;
	public String username;
	public String name_f;
	public String name_l;
	public String userStatus;
	public int ud_sex;
	public int ud_age;
	public String ud_profile;
	public String ud_location;//德国，作林
    public String ud_country;
    public int ud_countryidx;
    public String ud_description;     
    public String ud_privacy;
    final ContentData contentData;

    public ContentData$userProfile(ContentData data){
    	contentData = data;
    }
}
