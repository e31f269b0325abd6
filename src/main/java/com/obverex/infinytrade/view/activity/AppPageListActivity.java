/*
 * Lists activity classes produced by AppPageListPresenter and opens whichever one the user taps.
 * onCreate hands the presenter the package name and three classes: this screen, SplashActivity and
 * AppSettingsDialogHolderActivity. The presenter answers through showPages, which fills the
 * adapter, and day/night messages recolour the rows through PageAdapter.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.AppPageListContract;
import com.obverex.infinytrade.view.AppPageListPresenter;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public class AppPageListActivity extends BaseListActivity<AppPageListContract.Presenter> implements
        AppPageListContract.View {
    @Override
    public void onMessage(String message) {
        // The cast below holds only while dataHelper is the PageAdapter built by createAdapter.
        super.onMessage(message);
        ((PageAdapter) dataHelper).setDayNightMode(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Class> filterClasses = new ArrayList<>();
        filterClasses.add(AppPageListActivity.class);
        filterClasses.add(SplashActivity.class);
        filterClasses.add(AppSettingsDialogHolderActivity.class);
        new AppPageListPresenter(this);
        presenter.loadPages(this, getPackageName(), filterClasses);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Each list item is a Class, so the tapped entry is launched directly with an explicit
        // Intent.
        Class clazz = (Class) dataHelper.getData().get(position);
        startActivity(new Intent(this,clazz));
    }

    @Override
    public ListAdapter createAdapter() {
        return new PageAdapter();
    }

    @Override
    public void showPages(List<Class> activitys) {
        dataHelper.setData(activitys);

    }

    public class PageAdapter extends DayNightListAdapter<Class, AppPageHolder> {


        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.rv_item_app_page, parent, false);
        }

        @Override
        public void bindViewHolder(AppPageHolder holder, Class item, int position) {
            super.bindViewHolder(holder, item, position);
            // Only the exact mode string "day" picks the day text colour; every other value gets
            // the night colour.
            if (getDayNightMode().equals("day")){
                holder.tv.setTextColor(getResources().getColor(R.color.color_main_text_day));
            }else {
                holder.tv.setTextColor(getResources().getColor(R.color.color_main_text_night));
            }
            // Rows show the class name without its package.
            holder.tv.setText(item.getSimpleName());
        }

        @Override
        public AppPageHolder createViewHolder(View v, int type) {
            return new AppPageHolder(v);
        }
    }

    public static class AppPageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_app_page)
        TextView tv;

        public AppPageHolder(View itemView) {
            super(itemView);
            // ButterKnife fills tv here through the AppPageHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
