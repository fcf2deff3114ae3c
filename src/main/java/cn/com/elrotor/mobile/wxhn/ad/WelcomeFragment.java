/*
 * Hosts the welcome ad in a fragment. It builds a WelcomeView with a fresh ad state. Once the view
 * reports that the ad has ended, it starts the app's launcher screen and closes its own activity.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.wxhn.ad.view.WelcomeView;

import kotlin.Unit;

/**
 * 从后台返回时的开屏广告（AdActivity）。BackgroundAdInstance cleared the task to open it, so when
 * the ad ends the app is opened again from its launcher page and this screen closes.
 */
public class WelcomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts at 0, and WelcomeView sets it to 1 when the ad ends; this fragment only passes it
        // on.
        MutableState<Integer> adState = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        WelcomeView welcomeView = new WelcomeView(inflater.getContext(), adState);
        welcomeView.setOnFinished(() -> {
            openApp();
            // The Kotlin callback type returns Unit, so this Java lambda has to return it
            // explicitly.
            return Unit.INSTANCE;
        });
        return welcomeView;
    }

    private void openApp() {
        Activity activity = getActivity();
        // The view's callback can arrive after the fragment has left its activity, or while that
        // activity is closing; in that case nothing is started or finished.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            startActivity(intent);
        }
        activity.finish();
    }
}
