/*
 * Plain holder for an investor's identity and account details, whose equality and hash depend only
 * on the broker and investor IDs.
 */
package com.obverex.infinytrade.model;

public class InvestorModel {
    public String brokerId;
    public String investorId;
    public String investorName;
    public String accountType;
    public String currency;

    /**
     * brokerId and investorId must be non-null here and in hashCode, because both are dereferenced
     * without a check and a null throws NullPointerException; name, account type and currency are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvestorModel)) return false;

        InvestorModel that = (InvestorModel) o;

        if (!brokerId.equals(that.brokerId)) return false;

        return investorId.equals(that.investorId);

    }

    @Override
    public int hashCode() {
        int result = brokerId.hashCode();
        result = 31 * result + investorId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "InvestorModel{" +
                "brokerId='" + brokerId + '\'' +
                ", investorId='" + investorId + '\'' +
                ", investorName='" + investorName + '\'' +
                ", accountType='" + accountType + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
