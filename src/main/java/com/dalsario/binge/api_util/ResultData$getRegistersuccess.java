package com.dalsario.binge.api_util;

/**
 * Display strings come from the reply and may be null if a field is omitted.
 */
public class ResultData$getRegistersuccess {
    public int iStatus; // 0: good. 48: valid input
    public String iTitle; // "Registration completed." / "Reason"
    public String iSuccessMessage; // "Welcome to Binge" / "Invalid username or password."

    final ResultData resultData;

    public ResultData$getRegistersuccess(ResultData data) {
        resultData = data;
    }
}
