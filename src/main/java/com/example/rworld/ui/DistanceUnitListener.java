/*
 * Callback for objects that must react when the distance unit changes.
 */
package com.example.rworld.ui;

public interface DistanceUnitListener {
    void onDistanceUnitChanged();
}
