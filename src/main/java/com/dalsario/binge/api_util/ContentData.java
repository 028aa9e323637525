/*
 * Empty class; each entity shown in this package keeps a final reference to one.
 */
package com.dalsario.binge.api_util;

public class ContentData {
}
