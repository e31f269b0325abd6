/*
 * Shows a fixed list of five placeholder rows between one header view and one footer view, with
 * load-more turned off. The base list fragment asks this class for its headers, footers and
 * adapter. onViewCreated then adds five new Toolbar objects as items and shows the content.
 * ItemAdapter inflates a row layout for each item and binds nothing from the Toolbar into it.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class TestFragment
  extends BaseListFragment
{
  @Override
  public List<View> getFooterViews() {
    ArrayList list = new ArrayList();
    // Header and footer are fresh inflations of the same layout on each call, so they are two
    // separate views.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_item_default_cont_foot, null);
    list.add(view);
    return list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecyclerView.setLoadMoreEnabled(false);
    // The Toolbar objects serve only as item values; ItemAdapter's bind method never reads them.
    dataHelper.addItem(new Toolbar(getActivity()));
    dataHelper.addItem(new Toolbar(getActivity()));
    dataHelper.addItem(new Toolbar(getActivity()));
    dataHelper.addItem(new Toolbar(getActivity()));
    dataHelper.addItem(new Toolbar(getActivity()));
    // showContent runs after the items are added, so the rows are already there when the content
    // state appears.
    showContent();
  }

  @Override
  public List<View> getHeaderViews() {
    ArrayList list = new ArrayList();
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_item_default_cont_foot, null);
    list.add(view);
    return list;
  }

  @Override
  public ListAdapter createAdapter() {
    return new ItemAdapter();
  }

  public static class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class ItemAdapter extends ListAdapter<Toolbar, ItemHolder> {
    @Override
    public ItemHolder createViewHolder(View view, int viewType) {
      return new ItemHolder(view);
    }

    @Override
    public void bindViewHolder(ItemHolder holder, Toolbar bean, int position) {
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup container, int viewType) {
      View view = inflater.inflate(R.layout.rv_item_default_cont_show, container, false);
      return view;
    }
  }
}
