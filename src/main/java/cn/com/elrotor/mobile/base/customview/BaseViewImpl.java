package cn.com.elrotor.mobile.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * An item view made from a data-binding layout (setViewLayoutId): setData keeps the item as
 * viewModel and shows it (setDataToView); a tap on the layout's root goes to onRootClick.
 */
public abstract class BaseViewImpl<B extends ViewDataBinding, D> extends LinearLayout
        implements IView<BaseViewModel>, View.OnClickListener {
    protected B dataBinding;
    protected D viewModel;
    protected IActionListener actionListener;

    public BaseViewImpl(Context context) {
        super(context);
        init();
    }

    public BaseViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), setViewLayoutId(), this, true);
        dataBinding.getRoot().setOnClickListener(this::onRootClick);
    }

    public abstract int setViewLayoutId();

    public abstract void setDataToView(D data);

    @SuppressWarnings("unchecked")
    @Override
    public void setData(BaseViewModel data) {
        viewModel = (D) data;
        setDataToView(viewModel);
    }

    /** A tap on the root of the layout. */
    public void onRootClick(View view) {
    }

    /** Taps on the child views a subclass listens to. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void setActionListener(IActionListener listener) {
        actionListener = listener;
    }
}
