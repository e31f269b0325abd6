package com.obverex.infinytrade.model;

/**
 * One document (rules, contract specification …) of a product; productsUrl is the path under the
 * content server.
 */
public class ProductsDocModel {
    public String title;
    public String productsUrl;

    public String getTitle() {
        return title;
    }

    public String getProductsUrl() {
        return productsUrl;
    }
}
