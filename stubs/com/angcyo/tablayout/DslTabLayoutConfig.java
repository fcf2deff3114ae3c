/*
 * Stand-in for DslTabLayout's selection callbacks (com.angcyo.tablayout.DslTabLayoutConfig, not
 * served): the layout tells onSelectIndexChange (from, selected, reselect, fromUser) of a selection.
 */
package com.angcyo.tablayout;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayoutConfig {
    private Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView;
    private Function4<View, List<? extends View>, Boolean, Boolean, Unit> onSelectViewChange;
    private Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange;

    /**
     * This is stored only: the stub never calls it or onSelectViewChange, while DslTabLayout calls
     * both on a selection.
     */
    public void setOnSelectItemView(Function4<View, Integer, Boolean, Boolean, Boolean> callback) {
        onSelectItemView = callback;
    }

    public void setOnSelectViewChange(Function4<View, List<? extends View>, Boolean, Boolean, Unit> callback) {
        onSelectViewChange = callback;
    }

    public void setOnSelectIndexChange(Function4<Integer, List<Integer>, Boolean, Boolean, Unit> callback) {
        onSelectIndexChange = callback;
    }

    public Function4<Integer, List<Integer>, Boolean, Boolean, Unit> getOnSelectIndexChange() {
        return onSelectIndexChange;
    }
}
