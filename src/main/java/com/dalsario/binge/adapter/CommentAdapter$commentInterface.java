/*
 * Declares a single callback that receives a list position through btnData.
 */
package com.dalsario.binge.adapter;

public interface CommentAdapter$commentInterface {
	
	public void btnData(int position);
	
}
