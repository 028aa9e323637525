/*
 * Empty class with no members; AlbumBean keeps a reference to one.
 */
package com.dalsario.binge.albumpage;

public class AlbumContentData {
}
