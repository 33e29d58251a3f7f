// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): status and navigation bar styling.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Collects what the screen asks for and applies it to the activity's window in init(): the status
 * bar turns transparent with the content drawn under it, optionally hidden, with dark icons, and
 * the navigation bar takes the given colour.
 */
public class ImmersionBar {

    /** Title bars already padded, so init() on every resume does not pad them again. */
    private static final Map<View, Integer> paddedTitleBars = new WeakHashMap<>();

    private Activity activity;
    private BarHide barHide;
    private View titleBarView;
    private boolean statusBarFlag = true;
    private boolean darkFont;
    private float statusBarAlpha;
    private Integer navigationBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        return new ImmersionBar(activity);
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /**
     * The view is pushed down by the status bar's height, so it starts below the bar that now
     * overlaps the content. statusBarFlag false keeps the status bar fully transparent.
     */
    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        this.titleBarView = view;
        this.statusBarFlag = statusBarFlag;
        return this;
    }

    /**
     * Dark status bar icons. Where the system cannot draw dark icons (before Android 6), the bar
     * is darkened instead, by statusAlpha (0.0 to 1.0).
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    /** colorRes is a colour resource id. */
    public ImmersionBar navigationBarColor(int colorRes) {
        if (activity != null) {
            this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        }
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusBarColor = Color.TRANSPARENT;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (statusBarFlag) {
                statusBarColor = ColorUtils.blendARGB(Color.TRANSPARENT, Color.BLACK, statusBarAlpha);
            }
        }
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }

        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(ui);

        if (titleBarView != null) {
            padTitleBar(titleBarView);
        }
    }

    public void destroy() {
        activity = null;
        titleBarView = null;
    }

    private void padTitleBar(View view) {
        if (paddedTitleBars.containsKey(view)) {
            return;
        }
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed height grows with the padding; wrap/match content grows by itself.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        paddedTitleBars.put(view, height);
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
