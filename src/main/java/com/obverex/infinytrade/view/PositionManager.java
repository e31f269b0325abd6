package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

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
            CommonResult<PageResult<List<PositionModel>>> result = new CommonResult<>(0, null);
            result.setData(positions);
            return Observable.just(result);
        }
        return ServiceLocator.create(OrderApi.class)
                .queryPositionPage(buildParams(brokerId, investorId, new JsonConverter().toJson(pageModel)))
                .doOnNext(new Consumer<CommonResult<PageResult<List<PositionModel>>>>() {
                    @Override
                    public void accept(CommonResult<PageResult<List<PositionModel>>> result) throws Exception {
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            notifyChanges(positions != null ? positions.getContent() : null, result.getData().getContent());
                            positions = result.getData();
                        }
                    }
                });
    }

    private void notifyChanges(List<PositionModel> before, List<PositionModel> after) {
        if (before == null || after == null) {
            return;
        }
        for (PositionModel position : after) {
            ChangeType type = before.contains(position) ? ChangeType.UPDATE : ChangeType.ADD;
            for (PositionChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPositionChanged(type, position, false);
            }
        }
        for (PositionModel position : before) {
            if (!after.contains(position)) {
                for (PositionChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPositionChanged(ChangeType.DELETE, position, false);
                }
            }
        }
    }

    /**
     * Whether the kept positions hold the instrument.
     */
    public boolean hasPosition(InstrumentModel instrument) {
        if (positions == null || positions.getContent() == null) {
            return false;
        }
        for (PositionModel position : positions.getContent()) {
            if (instrument.realmGet$instrumentId().equals(position.instrumentId)) {
                return true;
            }
        }
        return false;
    }

    public void addPositionChangeListener(PositionChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePositionChangeListener(PositionChangeListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        positions = null;
    }
}
