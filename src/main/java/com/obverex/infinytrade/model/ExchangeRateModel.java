package com.obverex.infinytrade.model;

/**
 * Rate from one currency to another. Identity is the currency pair only, so a bare pair finds its
 * rate in a list through indexOf.
 */
public class ExchangeRateModel {
    public String fromCurrency;
    public String toCurrency;
    public double exchangeRate = 1.0;

    public ExchangeRateModel(String fromCurrency, String toCurrency) {
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExchangeRateModel)) return false;
        ExchangeRateModel that = (ExchangeRateModel) o;
        return java.util.Objects.equals(fromCurrency, that.fromCurrency)
                && java.util.Objects.equals(toCurrency, that.toCurrency);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(fromCurrency, toCurrency);
    }
}
