package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.List;

/**
 * Groups both interfaces of the instrument list screen so each side compiles against the same
 * contract.
 */
public interface InstrumentListContract {

    interface InstrumentListPresenter extends MvpContract.View<InstrumentListView> {

        void showInstruments(List<InstrumentModel> data);

        void showOptionalInstruments(List<InstrumentModel> data);

        void onRefreshDone();

        void onPositionChanged(int position);

        void onLoadFailed();

        void clearList();

        void showMessage(String msg);

        void initService();

        void onLoginChanged();
    }

    /**
     * The presenter is typed on InstrumentListView, binding the two interfaces together.
     */
    interface InstrumentListView extends MvpContract.Presenter {

        void setLoading(boolean loading);

        void setRefreshing(boolean refreshing);

        void setEditable(boolean editable);

        void setInstruments(List<InstrumentModel> list);

        void clearAdapterData();

        void addInstrument(InstrumentModel model);

        void showOptionalList();

        void setOptionalModel(InstrumentOptionalModel model);

        void setEmptyVisible(boolean visible);

        void removeInstrument(InstrumentModel model);

        void showNewbieGuide(boolean show);

        void setPageSize(int pageSize);

        void disableRefresh();

        void finishRefresh();

        void setNoMoreData(boolean noMore);

        void showEmpty();

        void showLoadError();

        void showError(ApiError error);
    }
}
