/*
 * Declares the presenter and view interfaces of an instrument list screen. Nothing here has a
 * body, so call order and behavior belong to the implementations.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.List;

public interface InstrumentListContract {

    interface InstrumentListPresenter extends MvpContract.Presenter<InstrumentListView> {

        void removeMissingInstruments(List<InstrumentModel> data);

        void addMissingInstruments(List<InstrumentModel> data);

        void stopPolling();

        /**
         * The interval is given in whole seconds as an int, and the contract sets no lower bound.
         */
        void startPolling(int intervalSeconds);

        void resubscribeQuotes();

        void unsubscribeQuotes();

        void setCategory(String category);

        void initService();

        void onLoginChanged();
    }

    /**
     * The presenter is typed on InstrumentListView, binding the two interfaces together.
     */
    interface InstrumentListView extends MvpContract.View {

        void setLoading(boolean loading);

        void setRefreshing(boolean refreshing);

        void setEditable(boolean editable);

        /**
         * Replaces the list in one call, while addInstrument and removeInstrument change one model
         * at a time.
         */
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

        /**
         * Errors reach the view in three forms: showEmpty, showLoadError and showError, and only
         * the last one carries an ApiError.
         */
        void showError(ApiError error);
    }
}
