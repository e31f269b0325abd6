/*
 * List adapter for broker rows. Each item's type picks the view type, and TYPE_BROKER rows get
 * view_singleitem and a Brokerholder. Binding styles the row for the current theme, shows the site
 * name and reports clicks with the bound item. The theme is captured at construction and changes
 * only through setTheme, which redraws every row.
 */
package com.obverex.infinytrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.infinytrade.model.SingleItemModel;
import com.obverex.infinytrade.model.SingleItemRootModel;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.ThemeManager;

import java.util.List;

public class SingleItemAdapter extends ListAdapter<SingleItemRootModel, RecyclerView.ViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Compared with "day" on each bind; any other value uses night resources.
     */
    public String theme;

    public SingleItemAdapter(Context context, List<SingleItemRootModel> mData) {
        this.context = context;
        this.theme = ThemeManager.getInstance().getTheme();
        // Calls the parent's setData, not the override.
        super.setData(mData);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).type;
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == SingleItemRootModel.TYPE_BROKER) {
            return inflater.inflate(R.layout.view_singleitem, parent, false);
        }
        return null;
    }

    @Override
    public void setData(List<SingleItemRootModel> mData) {
        super.setData(mData);
        // Every call redraws all rows, whatever changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Types other than TYPE_BROKER give null here and in onCreateItemView, so the list must
        // hold only broker items.
        if (viewType == SingleItemRootModel.TYPE_BROKER) {
            return new Brokerholder(itemView);
        }
        return null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final SingleItemRootModel data, int position) {
        if (getItemViewType(position) == SingleItemRootModel.TYPE_BROKER) {
            Brokerholder brokerholder = (Brokerholder) holder;
            // The cast assumes TYPE_BROKER items are SingleItemModel instances with site set.
            SingleItemModel singleItemModel = (SingleItemModel) data;
            if (theme.equals("day")) {
                brokerholder.si.setBackgroundResource(R.drawable.selector_rv_item_light_day);
                brokerholder.si.setTitleColor(context.getResources().getColor(R.color.color_main_text_day));
                brokerholder.si.setIndicator(context.getResources().getDrawable(R.drawable.ic_arrow_right_day));
            } else {
                brokerholder.si.setBackgroundResource(R.drawable.selector_rv_item_light_night);
                brokerholder.si.setTitleColor(context.getResources().getColor(R.color.color_main_text_night));
                brokerholder.si.setIndicator(context.getResources().getDrawable(R.drawable.ic_arrow_right_night));
            }

            brokerholder.si.setTitle(singleItemModel.site.getSiteName());
            // A new listener is set on each bind and captures that bind's data, so a recycled row
            // reports its current item. itemClickListener must be registered before any row is
            // tapped.
            brokerholder.si.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    public class Brokerholder extends RecyclerView.ViewHolder {
        @BindView(R.id.si)
        SingleItem si;

        public Brokerholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SingleItemRootModel data);
    }

    public void setTheme(String theme) {
        this.theme = theme;
        // The redraw applies the new theme, since bindViewHolder reads the field on every bind.
        notifyDataSetChanged();
    }
}
