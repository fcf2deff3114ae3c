/*
 * Shows a bottom-anchored, three-level linked city picker and reports the chosen path to a
 * listener set by the caller. buildPickerLevels flattens the city trees into three parallel lists,
 * where index i at each level lines up with the parent at index i of the level above. These lists
 * go to the picker as linkage data. The data comes from the cached list at start or from later
 * posts to the observer. That observer is bound to the host activity and removed in onDestroy. OK
 * is disabled while the wheel scrolls.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import android.content.Context;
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

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerDialogFragment extends EasyDialog {

    private OptionsPickerView<CityEntity> picker;
    private OnOptionsSelectedListener<CityEntity> optionsListener;
    private boolean isList;

    private CityEntity createAllCity() {
        CityEntity allCity = new CityEntity();
        allCity.setId("0");
        allCity.setName("全部");
        return allCity;
    }

    /**
     * Nests three "全部" entries so the entry has exactly one child at level 2 and one grandchild at
     * level 3, matching the shape that buildPickerLevels reads.
     */
    private CityEntity createAllCityTree() {
        CityEntity allCity = createAllCity();
        CityEntity parent1 = createAllCity();
        ArrayList<CityEntity> pl1 = new ArrayList<>();
        pl1.add(allCity);
        parent1.setList(pl1);
        CityEntity parent2 = createAllCity();
        ArrayList<CityEntity> pl2 = new ArrayList<>();
        pl2.add(parent1);
        parent2.setList(pl2);
        return parent2;
    }

    private void setPickerData(ArrayList<CityEntity> cities) {
        // New lists are made on every call, so each post replaces the picker data instead of
        // adding to it.
        ArrayList<CityEntity> options1CityData = new ArrayList<>(1);
        ArrayList<List<CityEntity>> options2CityData = new ArrayList<>(1);
        ArrayList<List<List<CityEntity>>> options3CityData = new ArrayList<>(1);
        buildPickerLevels(cities, options1CityData, options2CityData, options3CityData);

        picker.setLinkageData(
                options1CityData
                , options2CityData
                , options3CityData);
    }

    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Reads the positions of all three wheels at click time, then closes whether or not a listener
     * is set.
     */
    private void onOkClick(View v) {
        if (optionsListener != null) {
            optionsListener.onOptionsSelected(picker.getOpt1SelectedPosition(),
                    picker.getOpt1SelectedData(),
                    picker.getOpt2SelectedPosition(),
                    picker.getOpt2SelectedData(),
                    picker.getOpt3SelectedPosition(),
                    picker.getOpt3SelectedData());
        }
        dismissAllowingStateLoss();
    }

    private static void onOptionsSelected(int opt1Position, CityEntity opt1Data, int opt2Position, CityEntity opt2Data, int opt3Position, CityEntity opt3Data) {

    }

    /**
     * Enables OK only for scroll state 0, so the positions read on click are not taken mid-scroll.
     */
    private static void updateOkButtonState(Button okButton, int pickerScrollState) {
        okButton.setEnabled(pickerScrollState == 0);
    }

    /**
     * Takes no category id, so every city is offered. Only the list flag travels in the arguments.
     */
    public static RegionPickerDialogFragment newInstance(boolean isList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isList", isList);
        RegionPickerDialogFragment fragment = new RegionPickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For each top entry, level 2 gets its children and level 3 gets each child's own list, added
     * without copying. For example, 2 provinces with 3 cities and 1 city give level 1 size 2,
     * level 2 sizes 3 and 1, and level 3 sizes 3 and 1. Each top entry's getList() is iterated
     * directly.
     */
    public void buildPickerLevels(ArrayList<CityEntity> cities, List<CityEntity> pickerLevel1, List<List<CityEntity>> pickerLevel2, List<List<List<CityEntity>>> pickerLevel3) {
        List<CityEntity> c = new ArrayList<>();
        // The all-tree at index 0 moves every real city down by one position.
        if (isList) {
            c.add(0, createAllCityTree());
        }
        c.addAll(cities);

        pickerLevel1.addAll(c);

        for (CityEntity cityEntity : c) {
            List<CityEntity> pl2 = new ArrayList<>(1);
            List<List<CityEntity>> pl3 = new ArrayList<>(1);

            for (CityEntity subCityEntity : cityEntity.getList()) {
                pl2.add(subCityEntity);
                pl3.add(subCityEntity.getList());
            }

            pickerLevel2.add(pl2);
            pickerLevel3.add(pl3);
        }
    }

    public RegionPickerDialogFragment setOptionsSelectedListener(OnOptionsSelectedListener<CityEntity> listener) {
        this.optionsListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            RegionDataUtil.cities.observe(getActivity(), list -> {
                setPickerData(list);
            });
        }

        // The first getCities call starts a refresh when the cache is empty, and the result then
        // arrives through the observer. When the cache is already filled, the data is set
        // directly.
        if (RegionDataUtil.getCities().size() > 0) {
            setPickerData(RegionDataUtil.getCities());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            isList = getArguments().getBoolean("isList", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Removes every observer tied to the activity, not only this dialog's observer.
            RegionDataUtil.cities.removeObservers(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        picker = view.findViewById(R.id.opv_city);
        picker.setTextSize(15f, true);
        picker.setVisibleItems(7);
        picker.setResetSelectedPosition(true);
        picker.setShowDivider(true);
        picker.setDividerColor(Color.parseColor("#E8E8E8"));
        picker.setSelectedRectColor(Color.parseColor("#D3D3D3"));
        picker.setNormalItemTextColor(Color.parseColor("#808080"));
        picker.setSelectedItemTextSize(18f, true);
        picker.setSoundEffect(true);

        TextView textView = view.findViewById(R.id.city_dialog_tv);
        // Uses the title's typeface so the wheel text matches the layout's font.
        picker.setTypeface(textView.getTypeface());

        Button cancelButton = view.findViewById(R.id.btn_cancel);
        Button okButton = view.findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener((View v) -> onCancelClick(v));
        okButton.setOnClickListener((View v) -> onOkClick(v));

        // Selection events go to an empty handler. The caller hears only through OK.
        picker.setOnOptionsSelectedListener((int opt1Position, CityEntity opt1Data, int opt2Position, CityEntity opt2Data, int opt3Position, CityEntity opt3Data)
                -> onOptionsSelected(opt1Position, opt1Data, opt2Position, opt2Data, opt3Position, opt3Data));

        picker.setOnPickerScrollStateChangedListener((int pickerScrollState) -> updateOkButtonState(okButton, pickerScrollState));
    }

    /**
     * Sets the layout, bottom gravity and full width in the no-argument constructor, which the
     * framework also uses to re-create the fragment.
     */
    public RegionPickerDialogFragment() {
        super();
        ((EasyDialog) this.setLayoutRes(R.layout.dialog_city_picker)
                .setGravity(Gravity.BOTTOM))
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);

    }
}
