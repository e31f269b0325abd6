package com.obverex.infinytrade.model;

/**
 * 资金model
 */

public class CapitalModel {
    public String brokerageFirmID;//会员编号
    public String accountID;//资金账号
    public String currency;//币种
    /**
     * All money amounts are doubles, so sums and comparisons carry floating-point rounding.
     */
    public double preBalance;//期初权益
    public double spotFrozen;//现货冻结
    public double premiumIn;//权利金收入
    public double preAvailable;//期初可用资金
    public double premiumOut;//权利金支出
    public double spotTradeFrozen;//现货挂单冻结
    public double manualfrozen;//人工冻结
    public String traderID;//交易编号
    public double spotTradeRelease;//现货挂单解冻
    public double balance;//权益
    public double shortMargin;//空方保证金
    public double closeProfit;//平仓盈亏
    public double otherFee;//其他费用
    public double shortFrozenMargin;//空方冻结保证金
    public double positionProfit;//持仓盈亏
    public double available;//可用资金
    public double margin;//保证金
    public double frozenMargin;//冻结保证金
    public double longMargin;//多方保证金
    public double longFrozenMargin;//多方冻结保证金
    public double todayInOut;//今入金-今出金
    public double premium;//权利金
    public double frozenPremium;//冻结权利金
    public double fee;//手续费
    public double withdraw;//可取资金
    public double frozenFee;//各类手续费
    public double deposit;//入金
    public double releaseMargin;//保证金释放
    public double totalFrozenPos;//合计冻结仓位
    /**
     * Kept as an int flag rather than a boolean; no values are interpreted here.
     */
    public int isProfitCanUse;//平仓盈亏是否可用
    public double risk;//风险度
    public double mortgage;//质押
    public double dynamicRights;//动态权益
}
