/*
 * Wraps one site entry; the no-argument constructor creates an empty AllSitesBean instead of
 * leaving site null.
 */
package com.obverex.infinytrade.model;

public class SingleItemModel extends SingleItemRootModel {
    public ConfigModel.AllSitesBean site;

    public SingleItemModel() {
        site = new ConfigModel.AllSitesBean();
    }

    public SingleItemModel(ConfigModel.AllSitesBean site) {
        this.site = site;
    }
}
