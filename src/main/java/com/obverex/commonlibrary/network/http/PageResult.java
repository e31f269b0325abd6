package com.obverex.commonlibrary.network.http;

/**
 * 功能:    分页查询结果 {pageSize, content}: content holds the rows of the page asked for.
 */
public class PageResult<T> {

    public int pageSize;
    public T content;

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
