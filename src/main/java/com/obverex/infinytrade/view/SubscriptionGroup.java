/*
 * Pairs a map of instruments keyed by instrumentId with the one quote listener they report to. The
 * map can be swapped, but the listener cannot.
 */
package com.obverex.infinytrade.view;

import android.util.ArrayMap;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;

/**
 * The instruments one subscriber key watches (by instrumentId) and the listener their quotes go to.
 */
public class SubscriptionGroup {

    private ArrayMap<String, InstrumentModel> instruments;
    private final QuoteListener<InstrumentOptionalModel> listener;

    /**
     * Keeps the caller's map itself, so later changes to that map show in the group.
     */
    public SubscriptionGroup(ArrayMap<String, InstrumentModel> instruments, QuoteListener<InstrumentOptionalModel> listener) {
        this.instruments = instruments;
        this.listener = listener;
    }

    public SubscriptionGroup(InstrumentModel instrument, QuoteListener<InstrumentOptionalModel> listener) {
        this(new ArrayMap<String, InstrumentModel>(), listener);
        // Starts a one-entry map; putting another instrument with the same id into it replaces
        // this one.
        instruments.put(instrument.realmGet$instrumentId(), instrument);
    }

    /**
     * Returns the live map, so changes made through it alter the group.
     */
    public ArrayMap<String, InstrumentModel> getInstruments() {
        return instruments;
    }

    public void setInstruments(ArrayMap<String, InstrumentModel> instruments) {
        this.instruments = instruments;
    }

    public QuoteListener<InstrumentOptionalModel> getListener() {
        return listener;
    }
}
