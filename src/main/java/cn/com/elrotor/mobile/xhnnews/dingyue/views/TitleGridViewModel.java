package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import androidx.databinding.ObservableBoolean;

/**
 * The variable of title_grid_view: focused marks its title's image as selected.
 */
public class TitleGridViewModel {
    public final ObservableBoolean focused = new ObservableBoolean();
}
