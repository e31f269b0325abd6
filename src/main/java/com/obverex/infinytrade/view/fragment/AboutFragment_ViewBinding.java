/*
 * Binds AboutFragment's version label and three items from a root view, and sends each item's taps
 * to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. The raw item views are kept in fields so unbind can detach their listeners. unbind
 * clears the fragment's fields, removes and forgets the listeners, then hands over to the base
 * fragment binding.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {
    public AboutFragment target;

    /**
     * Kept only so unbind can remove the click listener from the same view object it was added to.
     */
    public View detectionVersionView;
    public View agreeView;
    public View contactView;

    @Keep
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
        // findRequiredView stores the view in detectionVersionView, then castView checks that it
        // is a SingleItem and fails with the given description if it is not.
        target.itemAboutDetectionVersion = Utils.castView(detectionVersionView = Utils.findRequiredView(source, R.id.item_about_detection_version, "field 'itemAboutDetectionVersion' and method 'onViewClicked'"), R.id.item_about_detection_version, "field 'itemAboutDetectionVersion'", SingleItem.class);
        detectionVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the switch in onViewClicked can tell the three
                // items apart by id.
                target.onViewClicked(p0);
            }
        });
        target.itemAboutAgree = Utils.castView(agreeView = Utils.findRequiredView(source, R.id.item_about_agree, "field 'itemAboutAgree' and method 'onViewClicked'"), R.id.item_about_agree, "field 'itemAboutAgree'", SingleItem.class);
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemAboutContact = Utils.castView(contactView = Utils.findRequiredView(source, R.id.item_about_contact, "field 'itemAboutContact' and method 'onViewClicked'"), R.id.item_about_contact, "field 'itemAboutContact'", SingleItem.class);
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAboutVersion = null;
        target.itemAboutDetectionVersion = null;
        target.itemAboutAgree = null;
        target.itemAboutContact = null;

        // Removing each listener ends the view's reference to the old target that the listener
        // held.
        detectionVersionView.setOnClickListener(null);
        detectionVersionView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        contactView.setOnClickListener(null);
        contactView = null;


        super.unbind();
    }
}
