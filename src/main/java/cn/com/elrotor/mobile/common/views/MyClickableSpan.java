/*
 * A link span that, when clicked, opens the ARouter route "/social_sdk_library/web" with its url
 * and title as string extras. It draws its text black, with no underline and no shadow, in place
 * of the default link style.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyClickableSpan extends ClickableSpan {

    public MyClickableSpan(String title, String url) {
        this.title = title;
        this.url = url;
    }

    private String title;
    private String url;

    @Override
    public void onClick(@NonNull View widget) {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withString("url",url)
                .withString("title",title)
                .navigation();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#000000"));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
