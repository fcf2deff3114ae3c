/*
 * Declares the city-chooser row binding: one name view and a bindable CityTypeViewModel whose
 * setter the subclass supplies.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

/**
 * Binding of R.layout.item_xw_city_view: a city of the city chooser: its name.
 */
public abstract class ItemXwCityViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged, null included.
     */
    @Bindable
    protected CityTypeViewModel mViewModel;

    /**
     * tvName arrives from slot 1 of the subclass's mapped array.
     */
    protected ItemXwCityViewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable CityTypeViewModel viewModel);

    @Nullable
    public CityTypeViewModel getViewModel() {
        return mViewModel;
    }
}
