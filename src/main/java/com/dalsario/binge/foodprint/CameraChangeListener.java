/*
 * Map camera listener that ignores camera moves while they are in progress and, once a move
 * finishes, stores the final position in the fragment's cameraPosition.
 */
package com.dalsario.binge.foodprint;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {
    
    final FoodPrinrFragment fragment;
    
    CameraChangeListener(FoodPrinrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        
    }
    
    @Override
    public void onCameraChangeFinish(CameraPosition changePosition) {
        // Moves that end before markersAdded is set leave cameraPosition untouched.
        if(fragment.markersAdded){
            fragment.cameraPosition = changePosition;
        }
    }
}
