/*
 * Keeps three final view references, set once by the subclass constructor. closeButton and
 * loginButton are typed as plain View, so only View methods such as setOnClickListener are
 * reachable on them without a cast.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.usergrow_today_sign_success: the points a sign-in earns, close and login.
 */
public abstract class UsergrowTodaySignSuccessBinding extends ViewDataBinding {
    @NonNull
    public final View closeButton;
    @NonNull
    public final View loginButton;
    @NonNull
    public final TextView pointsText;

    /**
     * Takes the views in the order close, login, points, which differs from the slot order the
     * subclass maps them from.
     */
    protected UsergrowTodaySignSuccessBinding(Object bindingComponent, View root, int localFieldCount,
                                              View closeButton, View loginButton, TextView pointsText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.loginButton = loginButton;
        this.pointsText = pointsText;
    }
}
