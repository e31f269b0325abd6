package com.obverex.commonlibrary.network.http;

/**
 * 功能:    分页查询结果 {pageNo, pageSize, content}: content holds the rows of the page asked for.
 */
public class PageResult<T> {

    public int pageNo;
    public int pageSize;
    public T content;

    public PageResult() {
    }

    public PageResult(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
