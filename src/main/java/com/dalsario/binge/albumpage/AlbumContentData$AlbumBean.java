/*
 * Plain holder for one album's id, name and picture count, tied to the AlbumContentData given at
 * construction. The fields stay zero or null until their setters run.
 */
package com.dalsario.binge.albumpage;

public class AlbumContentData$AlbumBean {
	private long id;
	   
	
	/**相册名称*/
	private String name;
	final AlbumContentData data;
	/**相册包含的图片数量*/
	private int count;
	
	public AlbumContentData$AlbumBean(AlbumContentData data)
	{
		this.data = data;
	}
	   
	public int getCount()
	{
		return this.count;
	}
	public long getId() {
		return this.id;
	}
	public String getName() {
		return this.name;
	}
	public void setCount(int cc) {
		this.count = cc;
	}
	public void setId(long myid) {
		this.id = myid;
	}
	public void setName(String name2) {
		this.name = name2;
	}
}
