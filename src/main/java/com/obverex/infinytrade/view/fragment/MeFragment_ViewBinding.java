/*
 * Wires MeFragment's views when its layout is bound. It looks up the skin switch, the sign-out
 * text and the username text and stores them in the fragment's fields. Clicks on six views
 * (sign-out, setting, feedback, account, invite friends and the me image) all go to the fragment's
 * single onViewClicked(View), which has to tell them apart by the view passed in. The
 * click-bearing views are also kept here so unbind can detach their listeners. The base class
 * binding runs first in the constructor and is released last in unbind.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.SwitchButton;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind; a null value marks these bindings as already released.
     */
    public MeFragment target;

    /**
     * Each view* field holds a view that was given a click listener, so unbind can remove that
     * listener later; these references are not assigned to the fragment.
     */
    public View viewIvMe;

    public View viewLlInviteFriends;

    public View viewTvSignOut;

    public View viewSingleAccount;

    public View viewSingleSetting;

    public View viewSingleFeedback;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.sbSkinControl = Utils.findRequiredViewAsType(source, R.id.sb_skin_control, "field 'sbSkinControl'", SwitchButton.class);
        // tv_sign_out is both a field and a click source, so it is found once and then cast.
        // findRequiredView throws if the id is absent from source, naming the field and method in
        // its message.
        View view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
        target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
        this.viewTvSignOut = view;
        // Debounced listener: a tap that arrives before the previous click has been processed is
        // dropped, so a fast double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        // The remaining views are only click sources, so they are not stored on the fragment; the
        // same local variable is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.single_setting, "method 'onViewClicked'");
        this.viewSingleSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.single_feedback, "method 'onViewClicked'");
        this.viewSingleFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.single_account, "method 'onViewClicked'");
        this.viewSingleAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onViewClicked'");
        this.viewLlInviteFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me, "method 'onViewClicked'");
        this.viewIvMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled; a second unbind call fails here with IllegalStateException.
        MeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sbSkinControl = null;
        target.tvSignOut = null;
        target.tvUsername = null;

        // Each listener is removed before its reference is dropped, because the listener still
        // holds the fragment and would keep calling into it.
        this.viewTvSignOut.setOnClickListener(null);
        this.viewTvSignOut = null;
        this.viewSingleSetting.setOnClickListener(null);
        this.viewSingleSetting = null;
        this.viewSingleFeedback.setOnClickListener(null);
        this.viewSingleFeedback = null;
        this.viewSingleAccount.setOnClickListener(null);
        this.viewSingleAccount = null;
        this.viewLlInviteFriends.setOnClickListener(null);
        this.viewLlInviteFriends = null;
        this.viewIvMe.setOnClickListener(null);
        this.viewIvMe = null;

        // Parent bindings are released last, the reverse of the constructor, where super runs
        // first.
        super.unbind();
    }
}
