/*
 * Empty class whose instance every result holder in this package takes in its constructor and
 * keeps as a final field.
 */
package com.dalsario.binge.api_util;

public class ResultData {}
