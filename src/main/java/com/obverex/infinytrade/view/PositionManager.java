/*
 * One shared instance holds the cache for every screen, so a page fetched for one screen also
 * answers the others. queryPositions either wraps the cached page in a success result or fetches
 * from OrderApi. On a successful fetch it diffs the new page against the cache on the main thread,
 * tells each listener, and only then replaces the cache. hasPosition and getPositionInstruments
 * read that same cache.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Positions of the current account. The last fetched page is kept and served again until a fetch
 * is forced or clear() runs; listeners hear of positions the fetch added, changed or dropped.
 */
public class PositionManager extends BaseRepository {

    private static PositionManager instance;

    public PageResult<List<PositionModel>> positions;
    public final List<PositionChangeListener> listeners = new ArrayList<>();

    public static synchronized PositionManager getInstance() {
        if (instance == null) {
            instance = new PositionManager();
        }
        return instance;
    }

    public Observable<CommonResult<PageResult<List<PositionModel>>>> queryPositions(String brokerId, String investorId,
            PageModel pageModel, boolean force) {
        if (!force && positions != null) {
            // A cached answer gets error code 0 and no message, which is the same success test
            // that doOnNext applies to fetched answers.
            CommonResult<PageResult<List<PositionModel>>> result = new CommonResult<>(0, null);
            result.setData(positions);
            return Observable.just(result);
        }
        return ServiceLocator.create(OrderApi.class)
                .queryPositionPage(buildParams(brokerId, investorId, new JsonConverter().toJson(pageModel)))
                // listeners update screens, so they hear of the changes on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<CommonResult<PageResult<List<PositionModel>>>>() {
                    @Override
                    public void accept(CommonResult<PageResult<List<PositionModel>>> result) throws Exception {
                        // A failed answer or one without data leaves both the cache and the
                        // listeners untouched, so after a failed refresh the old page is still
                        // served.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            // The diff must run before the assignment below because it reads the
                            // old page from positions. On the first fetch the old list is null, so
                            // nothing is reported.
                            notifyChanges(positions != null ? positions.getContent() : null, result.getData().getContent());
                            positions = result.getData();
                        }
                    }
                });
    }

    private void notifyChanges(List<PositionModel> before, List<PositionModel> after) {
        // With no previous list, or a page whose content is null, no listener is told anything.
        if (before == null || after == null) {
            return;
        }
        for (PositionModel position : after) {
            // Old and new entries are paired through PositionModel.equals. A new entry with no
            // match is an ADD, and a matched one is an UPDATE only when sameHolding sees a
            // difference.
            int index = before.indexOf(position);
            if (index >= 0 && sameHolding(before.get(index), position)) {
                // fetched again unchanged (its profit follows the quotes, not the fetch)
                continue;
            }
            ChangeType type = index >= 0 ? ChangeType.UPDATE : ChangeType.ADD;
            // Loops over a copy, so a listener can add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (PositionChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPositionChanged(type, position, false);
            }
        }
        // An old entry with no equal entry in the new list is reported as DELETE. realTime is
        // false for every change found by this fetch diff.
        for (PositionModel position : before) {
            if (!after.contains(position)) {
                for (PositionChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPositionChanged(ChangeType.DELETE, position, false);
                }
            }
        }
    }

    /**
     * Compares only the holding figures, with exact equality, so any change in the cost counts as
     * an update, while profit alone never does.
     */
    private static boolean sameHolding(PositionModel a, PositionModel b) {
        return a.position == b.position && a.ydPosition == b.ydPosition && a.positionCost == b.positionCost
                && a.frozenPosition == b.frozenPosition && a.frozenClosing == b.frozenClosing;
    }

    /**
     * Whether the kept positions hold the instrument.
     */
    public boolean hasPosition(InstrumentModel instrument) {
        if (positions == null || positions.getContent() == null) {
            return false;
        }
        for (PositionModel position : positions.getContent()) {
            // The instrument and its id must not be null. Positions are matched on the instrument
            // id alone, whatever their exchange.
            if (instrument.realmGet$instrumentId().equals(position.instrumentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The instruments the account holds positions in, each once, in the order of the positions.
     */
    public Observable<CommonResult<List<InstrumentModel>>> getPositionInstruments(String brokerId, String investorId,
            boolean force) {
        // Passes PageModel(1, 500). When force is false the cached page is used, whatever page
        // size it was fetched with.
        return queryPositions(brokerId, investorId, new PageModel(1, 500), force)
                .map(new Function<CommonResult<PageResult<List<PositionModel>>>, CommonResult<List<InstrumentModel>>>() {
                    @Override
                    public CommonResult<List<InstrumentModel>> apply(CommonResult<PageResult<List<PositionModel>>> result) throws Exception {
                        // The error code and message are carried over, so a failed query gives a
                        // result with the same error and null data.
                        CommonResult<List<InstrumentModel>> instruments = new CommonResult<>(result.getErrorCode(), result.getErrorMsg());
                        if (result.getData() != null && result.getData().getContent() != null) {
                            List<InstrumentModel> list = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            for (PositionModel position : result.getData().getContent()) {
                                // Skips positions without an instrumentModel and lists each
                                // instrument id once; for example, a long and a short position in
                                // the same contract give a single entry.
                                if (position.instrumentModel != null && !ids.contains(position.instrumentId)) {
                                    ids.add(position.instrumentId);
                                    list.add(position.instrumentModel);
                                }
                            }
                            instruments.setData(list);
                        }
                        return instruments;
                    }
                });
    }

    public void addListener(PositionChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PositionChangeListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        positions = null;
    }
}
