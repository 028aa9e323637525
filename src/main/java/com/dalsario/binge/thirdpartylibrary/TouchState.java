package com.dalsario.binge.thirdpartylibrary;

/**
 * States of TouchImageView touch
 */
enum TouchState {
    /**
     * ImageTouchListener pans only in NONE, DRAG and FLING.
     */
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
