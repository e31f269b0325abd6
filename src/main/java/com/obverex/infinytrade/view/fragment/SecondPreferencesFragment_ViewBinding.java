/*
 * Binds SecondPreferencesFragment to its layout. Each of the four setting rows is found once and
 * stored both in the fragment's typed field and in this object. Each also gets a click handler
 * that forwards to onViewClicked. The night-mode switch is only looked up, because the fragment
 * attaches its listener itself. unbind undoes all of this once and throws if called again.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.view.base.BaseFragment_ViewBinding;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.widget.SwitchButton;

public class SecondPreferencesFragment_ViewBinding extends BaseFragment_ViewBinding {
   public SecondPreferencesFragment target;
   public View itemThemeView;
   public View itemLanguageView;
   public View itemDormancyView;
   public View itemNotificationView;

   @UiThread
   public SecondPreferencesFragment_ViewBinding(SecondPreferencesFragment target, View source) {
      super(target, source);
      this.target = target;
      // findRequiredView fails if the id is absent, and castView then checks that the same view is
      // a SingleItem, so the field and the click target are one object.
      View view = Utils.findRequiredView(source, R.id.item_theme, "field \'itemTheme\' and method \'onViewClicked\'");
      target.itemTheme = Utils.castView(view, R.id.item_theme, "field \'itemTheme\'", SingleItem.class);
      this.itemThemeView = view;
      // Debounced, so a quick second tap on any bound item is ignored and does not start a second
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.item_language, "field \'itemLanguage\' and method \'onViewClicked\'");
      target.itemLanguage = Utils.castView(view, R.id.item_language, "field \'itemLanguage\'", SingleItem.class);
      this.itemLanguageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Same pattern as the theme row: one lookup serves both the typed field and the click
      // listener.
      view = Utils.findRequiredView(source, R.id.item_dormancy, "field \'itemDormancy\' and method \'onViewClicked\'");
      target.itemDormancy = Utils.castView(view, R.id.item_dormancy, "field \'itemDormancy\'", SingleItem.class);
      this.itemDormancyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.item_notification, "field \'itemNotification\' and method \'onViewClicked\'");
      target.itemNotification = Utils.castView(view, R.id.item_notification, "field \'itemNotification\'", SingleItem.class);
      this.itemNotificationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // No listener is set here; onInitData attaches one after setting the initial state.
      target.sbSkinControl = Utils.findRequiredViewAsType(source, R.id.sb_skin_control, "field \'sbSkinControl\'", SwitchButton.class);
   }

   @Override
   public void unbind() {
      SecondPreferencesFragment target = this.target;
      if (target == null) {
         // Reached on a second unbind, since the first one nulls target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.itemTheme = null;
         target.itemLanguage = null;
         target.itemDormancy = null;
         target.itemNotification = null;
         target.sbSkinControl = null;
         // Removing the listeners drops the reference each one holds to the fragment.
         this.itemThemeView.setOnClickListener(null);
         this.itemThemeView = null;
         this.itemLanguageView.setOnClickListener(null);
         this.itemLanguageView = null;
         this.itemDormancyView.setOnClickListener(null);
         this.itemDormancyView = null;
         this.itemNotificationView.setOnClickListener(null);
         this.itemNotificationView = null;
         super.unbind();
      }
   }
}
