package com.dalsario.binge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
}
