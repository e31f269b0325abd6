/*
 * Connects RevokeOrderListFragment to its inflated layout. The constructor looks up the four
 * column headers and the revoke area into the fragment's fields. It gives each of the five buttons
 * a click handler that forwards to the fragment's onClick. The button views are kept in fields of
 * this object so that unbind can remove their listeners later. unbind works once: it clears the
 * fragment's fields and this object's references, then lets the base binding clear its part.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseListFragment_ViewBinding;
import androidx.annotation.UiThread;

public class RevokeOrderListFragment_ViewBinding extends BaseListFragment_ViewBinding {
   public RevokeOrderListFragment target;
   public View btnRevokeAll;
   public View btnRevokeBuy;
   public View btnRevokeSell;
   public View btnLoadUp;
   public View btnLoadDown;

   @UiThread
   public RevokeOrderListFragment_ViewBinding(RevokeOrderListFragment target, View source) {
      // The base binding runs before these fields are filled.
      super(target, source);
      this.target = target;
      // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
      // text names the field in that error.
      target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field \'tvVolume\'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field \'tvPrice\'", TextView.class);
      target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field \'tvOther\'", TextView.class);
      target.tvOrderDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details, "field \'tvOrderDetails\'", TextView.class);
      target.revokeActiveArea = Utils.findRequiredViewAsType(source, R.id.ll_revoke_active_area, "field \'revokeActiveArea\'", LinearLayout.class);
      View view = Utils.findRequiredView(source, R.id.btn_revoke_all, "method \'onClick\'");
      this.btnRevokeAll = view;
      // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
      // after the current frame. This way a quick double tap cannot send two revoke or paging
      // requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_revoke_buy, "method \'onClick\'");
      this.btnRevokeBuy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_revoke_sell, "method \'onClick\'");
      this.btnRevokeSell = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_load_up, "method \'onClick\'");
      this.btnLoadUp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_load_down, "method \'onClick\'");
      this.btnLoadDown = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      RevokeOrderListFragment target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvVolume = null;
         target.tvPrice = null;
         target.tvOther = null;
         target.tvOrderDetails = null;
         target.revokeActiveArea = null;
         // Removing the listeners drops the reference each one holds back to the fragment.
         this.btnRevokeAll.setOnClickListener(null);
         this.btnRevokeAll = null;
         this.btnRevokeBuy.setOnClickListener(null);
         this.btnRevokeBuy = null;
         this.btnRevokeSell.setOnClickListener(null);
         this.btnRevokeSell = null;
         this.btnLoadUp.setOnClickListener(null);
         this.btnLoadUp = null;
         this.btnLoadDown.setOnClickListener(null);
         this.btnLoadDown = null;
         // The base binding is cleared last, after this class's own fields.
         super.unbind();
      }
   }
}
