/*
 * Shows a bottom-anchored realm picker for one category id and reports the chosen entry to a
 * listener set by the caller. newInstance stores the id and the list flag as arguments, and
 * onAttach reads them back. onActivityCreated subscribes to the shared realm LiveData and starts a
 * load, and each list that is posted replaces the picker data. The observer is bound to the host
 * activity, so onDestroy removes it. OK reports the current selection and closes, and it is
 * disabled while the wheel is scrolling.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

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

public class RealmPickerDialogFragment extends EasyDialog {
    private OptionsPickerView<RealmEntity> picker;
    private OnOptionsSelectedListener<RealmEntity> optionsListener;
    /**
     * Stays the empty string when no arguments are set, and that value is still passed to the
     * load.
     */
    private String cid = "";
    private boolean isList;

    /**
     * Builds the extra "全部" entry with id "0", which goes first when isList is true.
     */
    private RealmEntity createAllRealm() {
        RealmEntity allRealmEntity = new RealmEntity();
        allRealmEntity.setId("0");
        allRealmEntity.setName("全部");
        return allRealmEntity;
    }

    /**
     * Builds a new list so the shared LiveData list is never changed by the extra entry. For
     * example, 3 realms with isList true give 4 rows, with "全部" at index 0.
     */
    private void setPickerData(ArrayList<RealmEntity> realms) {
        ArrayList<RealmEntity> genericRealms = new ArrayList<>();
        if (isList) {
            genericRealms.add(0, createAllRealm());
        }
        genericRealms.addAll(realms);
        picker.setData(genericRealms);
    }

    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Reads the wheel positions at click time instead of tracking selection events. The dialog
     * closes whether or not a listener is set.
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

    private static void onOptionsSelected(int opt1Position, RealmEntity opt1Data, int opt2Position, RealmEntity opt2Data, int opt3Position, RealmEntity opt3Data) {

    }

    /**
     * Enables OK only for scroll state 0, so a click cannot read a position while the wheel is
     * still moving.
     */
    private static void updateOkButtonState(Button okButton, int pickerScrollState) {
        okButton.setEnabled(pickerScrollState == 0);
    }

    /**
     * Arguments are restored when the fragment is re-created. The listener lives only in a field
     * and is not restored.
     */
    public static RealmPickerDialogFragment newInstance(String cid, boolean isList) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putBoolean("isList", isList);
        RealmPickerDialogFragment fragment = new RealmPickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public RealmPickerDialogFragment setOptionsSelectedListener(OnOptionsSelectedListener<RealmEntity> listener) {
        this.optionsListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The activity is the owner, so callbacks go on until onDestroy removes them. A list
            // delivered from an earlier load may belong to a different cid.
            RealmDataUtil.realms.observe(getActivity(), realmEntities -> {
                setPickerData(realmEntities);
            });
        }

        // Refreshes even when a list is already cached, because the shared model has to be
        // switched to this dialog's cid.
        RealmDataUtil.loadRealmsByCid(cid);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            cid = getArguments().getString("cid", "");
            isList = getArguments().getBoolean("isList", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Removes every observer tied to the activity, not only this dialog's observer.
            RealmDataUtil.realms.removeObservers(getActivity());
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

        TextView textView = view.findViewById(R.id.realm_dialog_title);
        // Uses the title's typeface so the wheel text matches the layout's font.
        picker.setTypeface(textView.getTypeface());

        Button cancelButton = view.findViewById(R.id.btn_cancel);
        Button okButton = view.findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener((View v) -> onCancelClick(v));
        okButton.setOnClickListener((View v) -> onOkClick(v));

        // The picker's own selection callback goes to an empty handler. Results reach the caller
        // only through OK.
        picker.setOnOptionsSelectedListener((int opt1Position, RealmEntity opt1Data, int opt2Position, RealmEntity opt2Data, int opt3Position, RealmEntity opt3Data)
                -> onOptionsSelected(opt1Position, opt1Data, opt2Position, opt2Data, opt3Position, opt3Data));

        picker.setOnPickerScrollStateChangedListener((int pickerScrollState) -> updateOkButtonState(okButton, pickerScrollState));
    }

    /**
     * Sets the layout, bottom gravity and full width in the no-argument constructor, which the
     * framework also uses to re-create the fragment.
     */
    public RealmPickerDialogFragment() {
        super();
        ((EasyDialog) this.setLayoutRes(R.layout.dialog_realm_picker)
                .setGravity(Gravity.BOTTOM))
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }
}
