package com.obverex.infinytrade.view;

/**
 * Web pages opened from a link: the promo page (View/Presenter) and the news detail page
 * (ActiveContractView/ActiveContractPresenter, which also shows PDF files).
 */
public interface ActiveContract {

    /** A page that shows the link it was opened with. */
    interface ContentView extends BaseContract.BaseView {

        void loadContent();
    }

    interface View extends ContentView {

        void onMessage2(String message);

        void onNoData();
    }

    interface ActiveContractView extends ContentView {

        /** Shows a message; may be called from any thread. */
        void showToastOnUi(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }

    interface ActiveContractPresenter extends Presenter {

        /** Downloads url to the cache and hands the file over on the main thread. */
        void downloadFile(String url, FileDownloader.FileCallback callback);
    }
}
