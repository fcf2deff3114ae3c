/*
 * Stand-in for IndicatorSeekBar's position report (com.warkiz.widget.SeekParams, not served).
 */
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
