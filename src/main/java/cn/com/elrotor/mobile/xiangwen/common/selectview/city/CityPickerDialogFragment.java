/*
 * Bottom-sheet dialog that shows a three-level city picker filled from CityDataUtil. onViewCreated
 * finds and styles the picker and wires the buttons; onActivityCreated, which runs after it,
 * subscribes to cityLiveData and fills the picker from any cached list. The confirm button hands
 * the current selection at all three levels to a caller-set listener and then closes the dialog.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.List;

public class CityPickerDialogFragment extends EasyDialog {

    public CityPickerDialogFragment() {
        // Layout, bottom gravity and full width are fixed in the constructor, so every instance
        // looks the same whichever way it is created.
        setLayoutRes(R.layout.dialog_city_picker)
                .setGravity(Gravity.BOTTOM)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    private OptionsPickerView<CityTypeViewModel> pickerView;
    /**
     * Null until setOnSelectedListener is called; confirming without one only dismisses.
     */
    private OnOptionsSelectedListener<CityTypeViewModel> selectedListener;

    public static CityPickerDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        // The arguments bundle is set but left empty; nothing is read from it.
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置选中监听
     */
    public CityPickerDialogFragment setOnSelectedListener(OnOptionsSelectedListener<CityTypeViewModel> listener) {
        // Replaces any earlier listener; returning this lets the call be chained after
        // newInstance().
        selectedListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's view is the lifecycle owner, so updates stop arriving once the dialog's
        // view is destroyed.
        if (getActivity() != null) {
            // The LiveData observer calls updateData for each posted list, replacing whatever the
            // picker showed.
            CityDataUtil.cityLiveData.observe(getViewLifecycleOwner(), this::updateData);
        }
        // On an empty cache this getCities call starts a load and returns size 0, so the picker
        // stays empty until the observer fires. With a cached list, the second call returns that
        // same list.
        if (CityDataUtil.getCities().size() > 0) {
            updateData(CityDataUtil.getCities());
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pickerView is assigned here, before onActivityCreated, which is why updateData can use
        // it there.
        pickerView = view.findViewById(R.id.opv_city);
        pickerView.setTextSize(15, true);

        pickerView.setVisibleItems(7);
        pickerView.setResetSelectedPosition(true);
        pickerView.setShowDivider(true);
        pickerView.setDividerColor(Color.parseColor("#E8E8E8"));
        pickerView.setSelectedRectColor(Color.parseColor("#D3D3D3"));
        pickerView.setNormalItemTextColor(Color.parseColor("#808080"));
        pickerView.setSelectedItemTextSize(18, true);
        pickerView.setSoundEffect(true);


        // The picker borrows the typeface of the city_dialog_tv text view, so its items use the
        // same font as that label.
        pickerView.setTypeface(((TextView) view.findViewById(R.id.city_dialog_tv)).getTypeface());
        Button okBtn = view.findViewById(R.id.btn_ok);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);

        cancelBtn.setOnClickListener(v -> onCancelClick(v));
        okBtn.setOnClickListener(v -> onConfirmClick(v));

        // The picker's own selection events go to onOptionsSelected, which does nothing; the
        // caller's listener is told only through the OK button.
        pickerView.setOnOptionsSelectedListener((opt1Position, opt1Model, opt2Position, opt2Model, opt3Position, opt3Model) -> {
            onOptionsSelected(opt1Position, opt1Model, opt2Position, opt2Model, opt3Position, opt3Model);
        });

        // OK is enabled only while the reported scroll state is 0 and disabled for any other
        // state.
        pickerView.setOnPickerScrollStateChangedListener(scrollState -> setOkEnabled(okBtn, scrollState));
    }

    private static void setOkEnabled(Button okBtn, int scrollState) {
        okBtn.setEnabled(scrollState == 0);
    }

    /**
     * Needs pickerView to be set, which onViewCreated ensures before onActivityCreated subscribes.
     */
    private void updateData(List<CityTypeViewModel> cityDataList) {
        pickerView.setData(cityDataList);
    }

    /**
     * dismissAllowingStateLoss closes the dialog without throwing, even after the host's state has
     * been saved.
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Reads the picker's current positions and models at the moment OK is pressed, for all three
     * levels, and not any earlier scroll callback.
     */
    private void onConfirmClick(View view) {
        if (selectedListener != null) {
            selectedListener.onOptionsSelected(
                    pickerView.getOpt1SelectedPosition(),
                    pickerView.getOpt1SelectedData(),
                    pickerView.getOpt2SelectedPosition(),
                    pickerView.getOpt2SelectedData(),
                    pickerView.getOpt3SelectedPosition(),
                    pickerView.getOpt3SelectedData()

            );
        }
        // Runs whether or not a listener was set, so OK always closes the dialog.
        dismissAllowingStateLoss();
    }

    private static void onOptionsSelected(int opt1Position, CityTypeViewModel opt1Model, int opt2Position, CityTypeViewModel opt2Model, int opt3Position, CityTypeViewModel opt3Model) {
    }
}
