/*
 * Pages the content server's messages ten at a time and reports each page to the list view.
 * currentPage and totalPages carry the paging state from one reply to the next call. Both are
 * updated only by a successful reply.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.HomeApiMessageBigModel;
import com.obverex.infinytrade.model.MessageRootModel;

import java.util.ArrayList;

/**
 * Pages the messages, ten a page. loadMessages and refresh load page 1, loadMore the next page
 * while the server reports more pages.
 */
public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessageListPresenter {

    public static final String TAG = "MessagePresenterImpl";
    public static final int PAGE_SIZE = 10;
    public ContentService api;
    public int currentPage = 1;
    public int totalPages = 1;

    public MessagePresenterImpl(MessageContract.MessageView view) {
        super(view);
        // The api is created here, before any load call can use it.
        initServices();
    }

    @Override
    protected void initServices() {
        api = ContentService.create();
    }

    @Override
    public void loadMessages() {
        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public void refresh() {
        loadMessages();
    }

    @Override
    public void loadMore() {
        // totalPages starts at 1, so loadMore fetches nothing until a reply raises it. Example:
        // with totalPages 3 and currentPage 3, it only marks the list as having no more pages.
        if (currentPage >= totalPages) {
            view.setNoMore(true);
            return;
        }
        loadPage(currentPage + 1);
    }

    @Override
    public void retry() {
        loadPage(currentPage);
    }

    public void loadPage(final int page) {
        subscribe(api.queryMessages(page, PAGE_SIZE), new SimpleObserver<CommonResultHome<HomeApiMessageBigModel>>() {
            @Override
            public void onValue(CommonResultHome<HomeApiMessageBigModel> result) {
                // The content is shown before the checks, so the loading state ends even on an
                // unusable reply.
                view.showContent();
                // A non-zero code or a missing page body leaves the list and both counters
                // unchanged.
                if (result.getCode() != 0 || result.getResult() == null || result.getResult().result == null) {
                    return;
                }
                totalPages = result.getResult().totalPage;
                // The page counter moves only here, after a usable reply. A failed loadMore
                // therefore keeps the last page that loaded.
                currentPage = page;
                view.onDataLoaded(page, new ArrayList<MessageRootModel>(result.getResult().result));
                // Example: page 2 of 2 marks the end, while page 1 of 3 leaves more to load.
                view.setNoMore(page >= totalPages);
            }

            @Override
            public void onError(Throwable e) {
                Logger3.log(TAG, "onError, " + e);
                view.showContent();
            }
        });
    }
}
