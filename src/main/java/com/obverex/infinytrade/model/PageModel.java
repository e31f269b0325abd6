/*
 * Paging request values; the one-argument constructor uses the default size PAGE_SIZE, 20.
 */
package com.obverex.infinytrade.model;

public class PageModel {
    public static final int PAGE_SIZE = 20;
    public int pageNo;//页码

    public int pageSize;//每页大小

    public PageModel(int pageNo) {
        pageSize = PAGE_SIZE;
        this.pageNo = pageNo;
    }

    /**
     * Takes pageSize as given, with no range check.
     */
    public PageModel(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
