package com.dalsario.binge;

/**
 * Marks the activity that hosts the toolbar pages; toolbarFragment.newInstance takes it but reads
 * nothing from it.
 */
public interface RootContainerInterface {
}
