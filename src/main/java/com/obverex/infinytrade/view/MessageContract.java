package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.MessageRootModel;

import java.util.List;

/**
 * Message list: the presenter pages the content server's messages.
 */
public interface MessageContract {

    interface MessageView extends ListContract.ListView {

        /** pageIndex 1 replaces the list, any other page appends to it. */
        void onDataLoaded(int pageIndex, List<MessageRootModel> items);

        void onLoginStateChanged(boolean loggedIn);

        void setNoMore(boolean noMore);

        void showContent();
    }

    interface MessageListPresenter extends ListContract.ListPresenter {

        void loadMessages();
    }
}
