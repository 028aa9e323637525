/*
 * Holds custom permission names as string constants, each prefixed with the application package
 * name.
 */
package com.dalsario.binge;

public final class Manifest$permission {
        public static final String JPUSH_MESSAGE="com.dalsario.binge.permission.JPUSH_MESSAGE";
        public static final String MAPS_RECEIVE="com.dalsario.binge.permission.MAPS_RECEIVE";
        public static final String shared_read="com.dalsario.binge.permission.shared_read";
}
