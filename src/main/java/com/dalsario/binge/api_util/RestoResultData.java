package com.dalsario.binge.api_util;

/**
 * Empty outer type that every RestoResultData$ holder class takes in its constructor.
 */
public class RestoResultData {
}
