/*
 * Finds the views that NewMainActivity declares by their ids under a source view and stores them
 * in the activity's fields. Six of them also get click listeners that forward to the activity's
 * onClick. The first constructor uses the window's decor view as the source, so the activity's
 * content view must be set before it is called. Lookups happen once, in the constructor. unbind
 * then clears every field and detaches the listeners, and it may be called only once per binding.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

/**
 * Provides unobtrusive data binding for {@link NewMainActivity}.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear its fields; set to null by the first unbind, which is how a second
     * call is caught.
     */
    private NewMainActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View imgMagView;
    private View tvGetStaffinfoView;
    private View lineaSettingView;
    private View lineaOrderView;
    private View lineaOrderPointView;
    private View lineaIncomeView;

    @UiThread
    public NewMainActivity_ViewBinding(NewMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error that includes the quoted field description if
        // the id is missing or the view has a different type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.new_main_vp, "field 'viewPager'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_title'", TextView.class);
        // For views bound to both a field and onClick, the view is looked up once, cast for the
        // field, kept for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.img_mag, "field 'img_mag' and method 'onClick'");
        target.img_mag = Utils.castView(view, R.id.img_mag, "field 'img_mag'", ImageView.class);
        imgMagView = view;
        // The debouncing listener drops rapid repeated clicks, so one tap triggers one onClick
        // and, for example, one staff-info request from tv_get_staffinfo.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linear_main_radio = Utils.findRequiredViewAsType(source, R.id.linear_main_radio, "field 'linear_main_radio'", LinearLayout.class);
        target.img_order_point = Utils.findRequiredViewAsType(source, R.id.img_order_point, "field 'img_order_point'", ImageView.class);
        target.tv_order_point = Utils.findRequiredViewAsType(source, R.id.tv_order_point, "field 'tv_order_point'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_staffinfo, "field 'tv_get_staffinfo' and method 'onClick'");
        target.tv_get_staffinfo = Utils.castView(view, R.id.tv_get_staffinfo, "field 'tv_get_staffinfo'", TextView.class);
        tvGetStaffinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_income = Utils.findRequiredViewAsType(source, R.id.img_income, "field 'img_income'", ImageView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linea_setting, "field 'linea_setting' and method 'onClick'");
        target.linea_setting = Utils.castView(view, R.id.linea_setting, "field 'linea_setting'", LinearLayout.class);
        lineaSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linea_order, "field 'linea_order' and method 'onClick'");
        target.linea_order = Utils.castView(view, R.id.linea_order, "field 'linea_order'", LinearLayout.class);
        lineaOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linea_order_point, "field 'linea_order_point' and method 'onClick'");
        target.linea_order_point = Utils.castView(view, R.id.linea_order_point, "field 'linea_order_point'", LinearLayout.class);
        lineaOrderPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linea_income, "field 'linea_income' and method 'onClick'");
        target.linea_income = Utils.castView(view, R.id.linea_income, "field 'linea_income'", LinearLayout.class);
        lineaIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'toolbars'", Toolbar.class);
        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMainActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tv_title = null;
        target.img_mag = null;
        target.linear_main_radio = null;
        target.img_order_point = null;
        target.tv_order_point = null;
        target.tv_get_staffinfo = null;
        target.img_income = null;
        target.tv_income = null;
        target.linea_setting = null;
        target.linea_order = null;
        target.img_setting = null;
        target.tv_setting = null;
        target.linea_order_point = null;
        target.img_order = null;
        target.tv_order = null;
        target.linea_income = null;
        target.toolbars = null;
        target.ib_back = null;

        // The listeners hold a reference to the activity, so removing them breaks the link from
        // the views back to it.
        imgMagView.setOnClickListener(null);
        imgMagView = null;
        tvGetStaffinfoView.setOnClickListener(null);
        tvGetStaffinfoView = null;
        lineaSettingView.setOnClickListener(null);
        lineaSettingView = null;
        lineaOrderView.setOnClickListener(null);
        lineaOrderView = null;
        lineaOrderPointView.setOnClickListener(null);
        lineaOrderPointView = null;
        lineaIncomeView.setOnClickListener(null);
        lineaIncomeView = null;
    }
}
