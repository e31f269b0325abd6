package com.obverex.infinytrade.model;

/**
 * One product of the product list.
 */
public class ProductsQueryModel {
    public String productsId;
    public String productsName;

    public String getProductsId() {
        return productsId;
    }

    public String getProductsName() {
        return productsName;
    }
}
