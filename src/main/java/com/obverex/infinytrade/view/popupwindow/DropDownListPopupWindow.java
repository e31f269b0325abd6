/*
 * Shows a list of strings in a popup, with optional up and down arrow markers, styled for day or
 * night. Callers fill it with setItems or setItemsWithHeight, register an ItemSelectListener, and
 * show it with one of three positioning methods. A tap on a row reports the row's position and
 * string to the listener and then dismisses the popup. The inner adapter keeps its own copy of the
 * items and a theme string that picks each row's background. The constructor uses listView right
 * after super(context), so the base constructor must already have inflated and bound the layout.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.PopupPositionHelper;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DropDownListPopupWindow extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Both arrows are bound with an optional lookup, so either can be null when the layout has no
     * such view; every use of them checks for null first.
     */
    @BindView(R.id.tv_arrow_up)
    @Nullable
    TextView tvArrowUp;
    @BindView(R.id.tv_arrow_down)
    @Nullable
    TextView tvArrowDown;

    public PopupItemAdapter adapter;

    public ItemSelectListener itemClickListener;

    /**
     * Used for dp conversion, the screen width, row inflation and the window service.
     */
    public Context context3;

    public DropDownListPopupWindow(Context context) {
        super(context);
        this.context3 = context;
        adapter = new PopupItemAdapter();
        // This popup is its own item click listener; onItemClick forwards the tap and then closes
        // the popup.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Shows only the arrow on the side facing the anchor: true shows the down arrow and hides the
     * up one, false does the opposite. If either arrow is missing, neither one changes.
     */
    public final void setArrowVisibility(boolean listViewOnTop){
        if(null==tvArrowUp || null==tvArrowDown){
            return;
        }
        // INVISIBLE rather than GONE keeps the hidden arrow's space, so the list does not shift
        // when the side changes.
        tvArrowUp.setVisibility(listViewOnTop?View.INVISIBLE:View.VISIBLE);
        tvArrowDown.setVisibility(listViewOnTop?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_drop_down_list;
    }

    @Override
    public void onAccountChanged(String account) {

        // The branch reads getAccount() rather than the parameter. "day" picks the day drawables
        // and any other value picks night. Only the up arrow gets a background here; the down
        // arrow's background is not changed.
        if(getAccount().equals("day")) {
            if (null != tvArrowUp) {
                tvArrowUp.setBackgroundResource(R.drawable.layer_triangle_day);
            }
            listView.setBackgroundResource(R.drawable.shape_drop_down_bg_day);
        }else {
            if (null != tvArrowUp) {
                tvArrowUp.setBackgroundResource(R.drawable.layer_triangle_night);
            }
            listView.setBackgroundResource(R.drawable.shape_drop_down_bg_night);
        }
    }

    @Override
    public void refreshAccount(String account){
        // The base class handles the account first, then the adapter gets the new theme and
        // redraws its rows.
        super.refreshAccount(account);
        adapter.setTheme(account);
    }

    public void setItems(List<String> items) {
        // Uses a cap of 280 dp on the list height.
        setItemsWithHeight(items, 280);
    }

    /**
     * With more than six items the list gets a fixed height of maxHeight dp and scrolls; with six
     * or fewer it wraps its content. For example, 7 items with the default cap give a 280 dp list,
     * and 3 items give a list three rows tall. A null list returns before anything changes, while
     * an empty list wraps and clears the adapter.
     */
    public void setItemsWithHeight(List<String> items,int maxHeight) {
        if (null == items) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (items.size() > 6) {
            layoutParams.height = DensityUtil.dpToPx(context3, maxHeight);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        listView.setLayoutParams(layoutParams);
        // replaceItems copies the strings into the adapter's own list, so later changes to the
        // caller's list do not reach the rows.
        adapter.replaceItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (itemClickListener != null) {
            // getItemAtPosition returns the adapter's getItem value, which is the row's string.
            String item = (String) adapterView.getItemAtPosition(i);
            itemClickListener.onItemSelected(i, item);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    /**
     * Places the popup using the anchor's position from PopupPositionHelper, moved left by dx. For
     * example, a 1080 px screen and 400 px of content give dx = 540 - 200 = 340, so an anchor x of
     * 500 becomes 160. If contentView has not been measured, its measured width is 0 and dx is
     * half the screen width. When the list is on top, y moves down by 6 dp; otherwise it moves up
     * by 6 dp.
     */
    public void showCentered(View anchor) {
        final boolean listViewOnTop = (Boolean) PopupPositionHelper.computePosition(anchor, contentView).first;
        // The arrows are updated on the next layout pass, and the listener removes itself after
        // its first call, so the update runs once per show.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setArrowVisibility(listViewOnTop);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // computePosition is called a second time here; its second element is the {x, y} array
        // that is changed below.
        int[] location = (int[]) PopupPositionHelper.computePosition(anchor, contentView).second;
        int screenWidth = DensityUtil.getScreenWidth(context3);
        int contentWidth = contentView.getMeasuredWidth();
        final int dx = screenWidth / 2 - contentWidth / 2;
        int offsetY = DensityUtil.dpToPx(context3, 6.0F);
        location[0] -= dx;
        if (listViewOnTop) {
            location[1] += offsetY;
        } else {
            location[1] -= offsetY;
        }
        // START | TOP makes x and y offsets from the window's top-left corner.
        showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * 显示在对齐屏幕中心的位置
     */
    public void showAtGravity(View anchor) {
        // Unlike showCentered, the anchor's x is replaced outright by offsetX, so only the
        // vertical placement follows the anchor.
        final boolean listViewOnTop = (Boolean) PopupPositionHelper.computePosition(anchor, contentView).first;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setArrowVisibility(listViewOnTop);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        int[] location = (int[]) PopupPositionHelper.computePosition(anchor, contentView).second;
        int screenWidth = DensityUtil.getScreenWidth(context3);
        int contentWidth = contentView.getMeasuredWidth();

        // Example: a 1080 px screen and 400 px of content give 540 - 200 = 340.
        final int offsetX = screenWidth / 2 - contentWidth / 2;

        int offsetY = DensityUtil.dpToPx(context3, 6.0F);
        // Storing offsetX in location[0] does not change the result, because showAtLocation below
        // receives offsetX directly.
        location[0] = offsetX;
        if (listViewOnTop) {
            location[1] += offsetY;
        } else {
            location[1] -= offsetY;
        }
        showAtLocation(anchor, Gravity.START | Gravity.TOP, offsetX, location[1]);
    }


    /**
     * Any visible instance is dismissed before it is shown again. Nothing is shown if there is no
     * window manager or the list is empty.
     */
    public void showDropDownAtScreenCenter(View anchor) {
        final WindowManager windowManager = (WindowManager) context3.getSystemService(Context.WINDOW_SERVICE);
        dismiss();
        if (windowManager == null || adapter.getCount() <= 0) {
            return;
        }

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // This x offset is measured from the anchor's left edge by showAsDropDown. For example, if
        // 60 dp comes to 180 px, a 1080 px wide display gives 540 - 180 = 360.
        final int offsetX = point.x / 2 - DensityUtil.dpToPx(context3, 60.0F);
        // The negative offset moves the popup 6 dp up, so it overlaps the anchor's bottom edge
        // slightly.
        final int offsetY = DensityUtil.dpToPx(context3, -6.0F);
        showAsDropDown(anchor, offsetX, offsetY);
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        itemClickListener = listener;
    }

    /**
     * The row layout's root view is itself the label, so the holder keeps just that one view.
     */
    public static class ItemViewHolder {
        public TextView label;
    }

    /**
     * An inner class rather than a static one, so it can use the outer popup's context3 and
     * getAccount.
     */
    public class PopupItemAdapter extends BaseAdapter {

        public List<String> items = new ArrayList<>();
        public String theme;

        public PopupItemAdapter() {
            // Starts with the popup's current account as its theme, so rows drawn before any
            // refreshAccount still match the day or night style.
            this.theme = getAccount();
        }

        public void replaceItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void setTheme(String theme){
            this.theme = theme;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position serves as its id, so ids are not stable when the items are
            // replaced.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder viewHolder;
            // A null view means the row is new; otherwise the row is recycled and its holder is
            // read back from the view's tag.
            if (view == null) {
                viewHolder = new ItemViewHolder();
                // Passing the parent gives the row its layout params, and false leaves adding the
                // row to the ListView.
                view = LayoutInflater.from(context3).inflate(R.layout.rv_item_popup_drop_down, viewGroup, false);
                viewHolder.label = (TextView) view;
                view.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) view.getTag();
            }

            // the last item keeps its own background
            if (i != (items.size() - 1)) {
                // "day" picks the day background and any other theme picks night.
                if(theme.equals("day")){
                    view.setBackgroundResource(R.drawable.layer_drop_down_popup_item_normal_bg_day);
                }else {
                    view.setBackgroundResource(R.drawable.layer_drop_down_popup_item_normal_bg_night);
                }
            }
            viewHolder.label.setText(items.get(i));
            return view;
        }
    }


    /**
     * Receives the tapped row's position and its string.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position, String item);
    }

}
