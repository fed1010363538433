// Stand-in for RangeSeekBar 2.0 SeekBarState: the value of one thumb, its text, and whether it is at
// the minimum or the maximum of the range.
package com.jaygoo.widget;

public class SeekBarState {
    public String indicatorText;
    public float value;
    public boolean isMin;
    public boolean isMax;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax;
    }
}
