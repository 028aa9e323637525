/*
 * Holds one cached server response: its time, JSON body and URL.
 */
package com.dalsario.binge.api_util;

public class DatabaseDataObject {



    public class Response {
        public long time;
        public String jsonResponse;
        public String url;
    }
}
