/*
 * Keeps one shared registry of quote subscriptions: countsByInstrument counts how many subscribe
 * calls reference each instrument id, and subscribersByKey maps a caller key to a
 * SubscriptionGroup holding that key's instruments and listener. The subscribe methods raise
 * counts and ask TradeSubscriber to subscribe only instruments whose count starts at 1. The
 * unsubscribe methods lower counts and release only instruments whose count falls below 1. Quotes
 * arriving through the listener registered in the constructor are formatted, then delivered on the
 * main thread to each group whose instrument map contains the quote's id.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class InstrumentSubscriptionManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    public static volatile InstrumentSubscriptionManager instance;

    public static InstrumentSubscriptionManager getInstance() {
        // The first check avoids the class lock once the instance exists; the second, inside the
        // lock, stops two racing threads from each constructing a manager and registering its own
        // quote listener.
        if (instance == null) {
            synchronized (InstrumentSubscriptionManager.class) {
                if (instance == null) {
                    instance = new InstrumentSubscriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers one websocket listener. Each quote is formatted, then handed on the main thread
     * to every group holding its instrument id.
     */
    public InstrumentSubscriptionManager() {
        QuoteListener<InstrumentOptionalModel> subListener = new QuoteListener<InstrumentOptionalModel>() {
            @Override
            public void onReceived(final InstrumentOptionalModel model, boolean isWebSocket) {
                // The model is changed in place before dispatch, so every group receives the same
                // object with the formatted price and the computed change amount and percentage.
                PriceFormatter.format(model); //涨跌格式化
                model.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(model); //涨跌额格式化
                model.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(model); //涨跌幅格式化

                // Wraps the model in a one-item stream subscribed on the Android main thread, so
                // the group scan and every group listener call run there rather than on the thread
                // that delivered the quote.
                Observable.create(new ObservableOnSubscribe<InstrumentOptionalModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<InstrumentOptionalModel> emitter) throws Exception {
                        emitter.onNext(model);
                        emitter.onComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<InstrumentOptionalModel>() {
                            @Override
                            public void accept(InstrumentOptionalModel value) throws Exception {
                                // Each group holding the id is called once, with isWebSocket
                                // passed as true whatever flag arrived. Example: groups "list"
                                // holding A and B and "detail" holding A both get a quote for A,
                                // while only "list" gets one for B.
                                for (int i = 0; i < subscribersByKey.size(); i++) {
                                    SubscriptionGroup group = subscribersByKey.valueAt(i);
                                    if (group.getInstruments().get(value.instrumentId) != null) {
                                        group.getListener().onReceived(value, true);
                                    }
                                }
                            }
                        });


            }
        };
        TradeSubscriber.getInstance().setOptionalInstrumentListener(subListener);
    }

    public ArrayMap<String, Integer> countsByInstrument;
    public ArrayMap<String, SubscriptionGroup> subscribersByKey;

    {
        // Instance initializers run before the constructor body, so both maps already exist when
        // the quote listener is built and registered.
        countsByInstrument = new ArrayMap<>();
        subscribersByKey = new ArrayMap<>();
    }

    public void subscribe(String key, InstrumentModel instrument, QuoteListener<InstrumentOptionalModel> listener) {
        // A null instrument is ignored without touching counts or groups.
        if (instrument == null) return;
        //获取key是instrument已订阅的次数
        Integer count = countsByInstrument.get(instrument.realmGet$instrumentId());
        //是否是需要去订阅的第一个
        boolean isFirstSubscribed = false;

        //count不为null，说明要订阅的合约已经订阅过
        if (count == null) {
            //count自增并存如countsByInstrument
            count = 1;
            // Counts rise on every call, including a repeat under the same key, while that key's
            // group holds the instrument only once; subscribing A under keys "x" and "y" leaves A
            // at 2.
            countsByInstrument.put(instrument.realmGet$instrumentId(), count);
            isFirstSubscribed = true;
        } else {
            countsByInstrument.put(instrument.realmGet$instrumentId(), ++count);
        }

        //获取key对应的合约订阅组
        SubscriptionGroup group = subscribersByKey.get(key);
        // A new group takes this call's listener; for an existing group the listener passed here
        // is not used and only the instrument is added.
        if (group == null) {

            //没有，看是否是已订阅过？如果没有订阅过,创建一个新的SubscriptionGroup
            group = new SubscriptionGroup(instrument, listener);
        } else {

            //已订阅过，把要订阅的instrument放进去
            group.getInstruments().put(instrument.realmGet$instrumentId(), instrument);
        }
        subscribersByKey.put(key, group);
        // Only the call that created the count contacts TradeSubscriber, with a one-element list.
        if (isFirstSubscribed) {
            List<InstrumentModel> insts = new ArrayList<>();
            insts.add(instrument);
            TradeSubscriber.getInstance().subscribeInstruments(insts);
        }
    }

    /**
     * Batch form of subscribe: all counts are updated first, then at most one TradeSubscriber call
     * covers every instrument whose count started at 1.
     */
    public void subscribeAll(String key, List<InstrumentModel> instruments,
                             QuoteListener<InstrumentOptionalModel> listener) {
        //获取key对应的合约订阅组
        SubscriptionGroup group = subscribersByKey.get(key);

        List<InstrumentModel> firstSubscribed = new ArrayList<>();
        // firstSubscribed collects instruments new to the whole manager; subscribed, keyed by id,
        // collects every instrument of the batch for the key's group.
        ArrayMap<String, InstrumentModel> subscribed = new ArrayMap<>();
        for (InstrumentModel instrument : instruments) {
            //获取key是instrument已订阅的次数
            Integer count = countsByInstrument.get(instrument.realmGet$instrumentId());
            //count不为null，说明要订阅的合约已经订阅过
            if (count == null) {
                //count自增并存如countsByInstrument
                count = 1;

                firstSubscribed.add(instrument);
            } else {
                count++;
            }
            // A duplicate in the list is counted twice but queued once: for [A, A] with A unseen,
            // the first pass stores 1 and queues A, the second finds 1 and stores 2.
            countsByInstrument.put(instrument.realmGet$instrumentId(), count);
            subscribed.put(instrument.realmGet$instrumentId(), instrument);
        }
        // As in subscribe, an existing group keeps its original listener and only gains the
        // batch's instruments.
        if (group == null) {
            //没有，看是否是已订阅过？如果没有订阅过,创建一个新的SubscriptionGroup
            group = new SubscriptionGroup(subscribed, listener);
        } else {
            //已订阅过，把要订阅的instrument放进去
            group.getInstruments().putAll(subscribed);
        }
        subscribersByKey.put(key, group);

        // A batch made only of already counted instruments sends nothing to TradeSubscriber.
        if (firstSubscribed.size() > 0) {
            TradeSubscriber.getInstance().subscribeInstruments(firstSubscribed);
        }
    }

    /**
     * Delegates to clear, so it also asks TradeSubscriber to unsubscribe its listed instruments.
     */
    public void reset() {
        clear();
    }

    /**
     * Drops every count and group, then calls unsubscribeListedInstruments.
     */
    public void clear() {
        countsByInstrument.clear();
        subscribersByKey.clear();
        TradeSubscriber.getInstance().unsubscribeListedInstruments();
    }

    /**
     * Lowers the instrument's count by one and removes it from the key's group. Example: at count
     * 2 the stored value becomes 1 and nothing is sent; at count 1 the entry is removed and the
     * instrument is released.
     */
    public void unsubscribe(String key, InstrumentModel instrument) {
        //如果要取消订阅的合约为空,直接返回
        if (instrument == null) return;
        //合约已订阅数
        Integer count = countsByInstrument.get(instrument.realmGet$instrumentId());
        InstrumentModel releasedInstrument = null;

        //如果已订阅数不为空
        if (count != null && --count < 1) {
            //已订阅数小于1，把要取消订阅的合约从countsByInstrument删除
            countsByInstrument.remove(instrument.realmGet$instrumentId());
            releasedInstrument = instrument;
        } else if (count != null) {
            //保存减少后的订阅数
            countsByInstrument.put(instrument.realmGet$instrumentId(), count);
        }

        //获取key对应的合约订阅组
        SubscriptionGroup group = subscribersByKey.get(key);

        // The group update runs even when the id had no count, so such an instrument is still
        // removed from the group; a group left empty is deleted along with its listener.
        if (group != null) {
            //拿出已订阅的合约数组
            ArrayMap<String, InstrumentModel> insts = group.getInstruments();
            //remove要取消订阅的合约
            insts.remove(instrument.realmGet$instrumentId());
            //如果订阅组还有订阅的合约，没有订阅合约要订阅组删除
            if (insts.size() == 0) subscribersByKey.remove(key);
            else {
                //订阅组还有合约，重新赋值
                group.setInstruments(insts);
                subscribersByKey.put(key, group);
            }
        }
        //releasedInstrument不为空，取消订阅合约
        if (releasedInstrument != null) {
            // The release is sent after both maps are updated, as a one-element list.
            List<InstrumentModel> insts = new ArrayList<>();
            insts.add(releasedInstrument);
            TradeSubscriber.getInstance().unsubscribeInstruments(insts);
        }
    }

    /**
     * Batch form of unsubscribe: each instrument leaves the key's group and loses one count, and
     * those whose count fell to 0 are released in one TradeSubscriber call.
     */
    public void unsubscribeAll(String key, List<InstrumentModel> instruments) {
        if (instruments == null || instruments.size() == 0) return;

        SubscriptionGroup group = subscribersByKey.get(key);

        List<InstrumentModel> unsubscribed = new ArrayList<>();
        Integer count;
        for (InstrumentModel instrument : instruments) {

            // Removal from the group does not depend on the count, so a missing group or a missing
            // count only skips that part for the instrument.
            if (group != null) group.getInstruments().remove(instrument.realmGet$instrumentId());
            //需要移除的合约的个数
            count = countsByInstrument.get(instrument.realmGet$instrumentId());
            // Duplicates are decremented once per occurrence: [A, A] with A at 2 ends at 0 and
            // releases A once, because the second pass finds the stored 1.
            if (count != null && --count < 1) {
                //说明当前的合约已经订阅过的
                unsubscribed.add(instrument);
                countsByInstrument.remove(instrument.realmGet$instrumentId());
            } else if (count != null) {
                //保存减少后的订阅数
                countsByInstrument.put(instrument.realmGet$instrumentId(), count);
            }
        }
        // The group is checked once after the loop, so it is deleted only if the whole batch
        // emptied it.
        if (group != null) {
            ArrayMap<String, InstrumentModel> insts = group.getInstruments();
            if (insts.size() == 0) subscribersByKey.remove(key);
            else {
                group.setInstruments(insts);
                subscribersByKey.put(key, group);
            }
        }
        if (unsubscribed.size() > 0) {
            TradeSubscriber.getInstance().unsubscribeInstruments(unsubscribed);
        }
    }
}
