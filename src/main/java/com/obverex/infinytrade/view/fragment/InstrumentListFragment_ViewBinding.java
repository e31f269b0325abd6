/*
 * Wires the views of an InstrumentListFragment layout into the fragment's fields and sends clicks
 * on three of them to the fragment's onClick, adding to what BaseListFragment_ViewBinding binds.
 * The constructor does every lookup up front, so a layout that lacks any of these ids fails when
 * binding rather than on first use. unbind reverses this work: it nulls the fragment's view
 * fields, detaches the three click listeners, then hands over to the superclass.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;
import androidx.annotation.Keep;

public class InstrumentListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    /**
     * Kept only so unbind can reach the fragment; it is null after unbind, which is how a second
     * unbind is detected.
     */
    public InstrumentListFragment target;

    /**
     * The clickable views are held here as well as on the fragment because the volume/turnover
     * container has no fragment field, and unbind must still remove its listener.
     */
    public View viewUpperLowerGroup;

    public View viewGoLogin;

    public View viewVolumeOrTurnover;

    @Keep
    public InstrumentListFragment_ViewBinding(final InstrumentListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rvTag = Utils.findRequiredViewAsType(source, R.id.ll_tag_root, "field 'rvTag'", RelativeLayout.class);
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'tagRecyclerView'", RecyclerView.class);
        target.tvUpperLower = Utils.findRequiredViewAsType(source, R.id.btn_upper_lower, "field 'tvUpperLower'", TextView.class);
        target.tvVolumeOrTurnover = Utils.findRequiredViewAsType(source, R.id.btn_volume_or_turnover, "field 'tvVolumeOrTurnover'", TextView.class);
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the same view also gets a click listener below.
        View view = Utils.findRequiredView(source, R.id.fl_btn_upper_lower, "field 'upperLowerGroup' and method 'onClick'");
        target.upperLowerGroup = Utils.castView(view, R.id.fl_btn_upper_lower, "field 'upperLowerGroup'", FrameLayout.class);
        viewUpperLowerGroup = view;
        // Clicks pass through ButterKnife's debouncing listener, which collapses rapid repeat taps
        // before target.onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root_fragment_instrument1_list, "field 'rootView'", LinearLayout.class);
        target.loginContentView = Utils.findRequiredViewAsType(source, R.id.ll_instrument_list_login_content, "field 'loginContentView'", LinearLayout.class);
        target.notLoginContentView = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'notLoginContentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'tvBtnGoLogin' and method 'onClick'");
        target.tvBtnGoLogin = Utils.castView(view, R.id.btn_go_login, "field 'tvBtnGoLogin'", TextView.class);
        viewGoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // Only the click is bound here, with no fragment field for the container; the text inside
        // it is bound separately as tvVolumeOrTurnover.
        view = Utils.findRequiredView(source, R.id.fl_btn_volume_or_turnover, "method 'onClick'");
        viewVolumeOrTurnover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }            
        });
    }

    @Override
    public void unbind() {
        InstrumentListFragment target = this.target;
        // A second unbind finds target already null and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvTag = null;
        target.tagRecyclerView = null;
        target.tvUpperLower = null;
        target.tvVolumeOrTurnover = null;
        target.upperLowerGroup = null;
        target.rootView = null;
        target.loginContentView = null;
        target.notLoginContentView = null;
        target.tvBtnGoLogin = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // anonymous listeners that capture the fragment.
        viewUpperLowerGroup.setOnClickListener(null);
        this.viewUpperLowerGroup = null;
        viewGoLogin.setOnClickListener(null);
        this.viewGoLogin = null;
        viewVolumeOrTurnover.setOnClickListener(null);
        this.viewVolumeOrTurnover = null;

        // The superclass unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
