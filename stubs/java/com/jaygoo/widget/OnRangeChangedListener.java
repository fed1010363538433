// Stand-in for RangeSeekBar 2.0 OnRangeChangedListener: told of value changes and of the start and end of
// a drag of the left or right thumb. The drag callbacks do nothing unless overridden (one of the app's
// listeners only overrides the end of the drag).
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
