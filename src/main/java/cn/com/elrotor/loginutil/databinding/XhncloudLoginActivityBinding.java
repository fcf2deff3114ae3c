/*
 * Wraps the inflated login screen layout so callers reach its username and password fields, its
 * login button, its text links, its three LinearLayout login rows and its agreement row through
 * typed final fields instead of repeated lookups. Callers start at either inflate overload, which
 * inflates the layout and hands the root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves every required child by id and throws before any binding object exists
 * if one is absent, so a returned instance holds all fourteen views. The private root and the
 * public rootContainer field refer to the same LinearLayout.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

/**
 * Final and only built through bind, so no instance can exist with an unresolved view.
 */
final public class XhncloudLoginActivityBinding implements ViewBinding {
    /**
     * Same object as rootContainer; kept private and handed out through getRoot as the ViewBinding
     * interface expects.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button login;
    @NonNull
    public final VocTextView loginForgotPw;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final EditText loginPassword;
    @NonNull
    public final LinearLayout loginQq;
    @NonNull
    public final VocTextView loginRegister;
    @NonNull
    public final LinearLayout loginSina;
    @NonNull
    public final EditText loginUsername;
    @NonNull
    public final LinearLayout loginWeixin;
    @NonNull
    public final View middleVerticalLine;
    @NonNull
    public final VocTextView tvAgreement;
    @NonNull
    public final ImageView userAgreementIm;
    @NonNull
    public final LinearLayout userAgreementLayout;
    /**
     * Private so bind is the only way in, and bind has already checked every argument against
     * null.
     */
    private XhncloudLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button login,
            @NonNull VocTextView loginForgotPw, @NonNull LinearLayout rootContainer,
            @NonNull EditText loginPassword, @NonNull LinearLayout loginQq,
            @NonNull VocTextView loginRegister, @NonNull LinearLayout loginSina,
            @NonNull EditText loginUsername, @NonNull LinearLayout loginWeixin,
            @NonNull View middleVerticalLine, @NonNull VocTextView tvAgreement,
            @NonNull ImageView userAgreementIm, @NonNull LinearLayout userAgreementLayout) {
        this.rootView = rootView;
        this.login = login;
        this.loginForgotPw = loginForgotPw;
        this.rootContainer = rootContainer;
        this.loginPassword = loginPassword;
        this.loginQq = loginQq;
        this.loginRegister = loginRegister;
        this.loginSina = loginSina;
        this.loginUsername = loginUsername;
        this.loginWeixin = loginWeixin;
        this.middleVerticalLine = middleVerticalLine;
        this.tvAgreement = tvAgreement;
        this.userAgreementIm = userAgreementIm;
        this.userAgreementLayout = userAgreementLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XhncloudLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the layout's root layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XhncloudLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params and the view is added by the next step; when attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.xhncloud_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static XhncloudLoginActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id naming the
        // first view not found; when several are absent, the order of lookups decides which one is
        // reported.
        missingId: {
            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_forgotPw;
            VocTextView loginForgotPw = ViewBindings.findChildViewById(rootView, id);
            if (loginForgotPw == null) {
                break missingId;
            }

            // The root itself serves as rootContainer, so no lookup is needed; a root that is not
            // a LinearLayout fails here with ClassCastException instead of the missing-view error.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.login_password;
            EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
            if (loginPassword == null) {
                break missingId;
            }

            id = R.id.login_qq;
            LinearLayout loginQq = ViewBindings.findChildViewById(rootView, id);
            if (loginQq == null) {
                break missingId;
            }

            id = R.id.login_register;
            VocTextView loginRegister = ViewBindings.findChildViewById(rootView, id);
            if (loginRegister == null) {
                break missingId;
            }

            id = R.id.login_sina;
            LinearLayout loginSina = ViewBindings.findChildViewById(rootView, id);
            if (loginSina == null) {
                break missingId;
            }

            id = R.id.login_username;
            EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
            if (loginUsername == null) {
                break missingId;
            }

            id = R.id.login_weixin;
            LinearLayout loginWeixin = ViewBindings.findChildViewById(rootView, id);
            if (loginWeixin == null) {
                break missingId;
            }

            id = R.id.middle_vertical_line;
            View middleVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (middleVerticalLine == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            VocTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.user_agreement_im;
            ImageView userAgreementIm = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementIm == null) {
                break missingId;
            }

            id = R.id.user_agreement_layout;
            LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementLayout == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded.
            return new XhncloudLoginActivityBinding((LinearLayout) rootView, login, loginForgotPw,
                    rootContainer, loginPassword, loginQq, loginRegister, loginSina, loginUsername,
                    loginWeixin, middleVerticalLine, tvAgreement, userAgreementIm,
                    userAgreementLayout);
        }
        // Runs only after a break. Example: if login and login_forgotPw exist but login_password
        // does not, id is R.id.login_password and getResourceName returns its full
        // package:type/entry name, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
