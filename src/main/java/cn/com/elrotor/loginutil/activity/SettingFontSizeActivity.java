/*
 * Sets the body text size to one of four steps. Stored size and slider position are the same
 * index, 0 to 3, which also picks the preview size from PREVIEW_SP. Each change from the slider is
 * saved, shown in the preview and posted to open screens. The label taps only move the slider.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.util.TypedValue;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.loginutil.databinding.SettingFontSizeActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 正文字号: the four body sizes (0 小, 1 标准, 2 大, 3 超大) on a slider or by their labels. The choice is
 * stored (text_size) and posted as a WordSizeEvent for the open screens.
 */
public class SettingFontSizeActivity extends BaseSlideBackActivity implements OnSeekChangeListener {
    /**
     * Preview sizes in sp, indexed by the size step: step 2 shows the sample at 18sp.
     */
    private static final int[] PREVIEW_SP = {14, 16, 18, 21};
    private SettingFontSizeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingFontSizeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The stored size must be 0 to 3, because showPreview uses it as an index into PREVIEW_SP.
        int size = SharedPreferencesTools.getTextSize(this);
        // The slider is set before its listener is attached, so restoring the saved size neither
        // saves it again nor posts an event.
        binding.indicatorSeekBar.setProgress(size);
        showPreview(size);
        binding.indicatorSeekBar.setOnSeekChangeListener(this);
        // Each label sets the slider to its step; any saving then depends on the slider reporting
        // that change.
        binding.minSizeText.setOnClickListener(v -> binding.indicatorSeekBar.setProgress(0));
        binding.normalSizeText.setOnClickListener(v -> binding.indicatorSeekBar.setProgress(1));
        binding.maxSizeText.setOnClickListener(v -> binding.indicatorSeekBar.setProgress(2));
        binding.supMaxSizeText.setOnClickListener(v -> binding.indicatorSeekBar.setProgress(3));
    }

    private void showPreview(int size) {
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, PREVIEW_SP[size]);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Saving, preview and event happen on every reported change while dragging, not only when
        // the drag ends.
        SharedPreferencesTools.setTextSize(this, seekParams.progress);
        showPreview(seekParams.progress);
        RxBus.getInstance().post(new WordSizeEvent(seekParams.progress));
    }

    /**
     * Touch start and end need no handling, because onSeeking already saves each change.
     */
    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
