package com.obverex.infinytrade.view;

import android.util.SparseArray;

import java.lang.reflect.Array;

/**
 * 用于缓存ArrayList的页面的Cache类
 * @param <T> 数据类型
 */

public class PagedArrayCache<T> {

    /** 页面大小 */
    public final int pageSize;
    /** 缓存的页面集合 */
    public final SparseArray<CachePage<T>> pageMap = new SparseArray<>(10);
    /** 当前激活的页面 */
    public CachePage<T> currentPage;

    /**
     * 对页面尺寸的实例化。
     * @param pageSize 页面大小。
     */
    public PagedArrayCache(int pageSize) {
        // pageSize must be nonzero, because get takes index modulo pageSize.
        this.pageSize = pageSize;
    }

    /**
     * 放入一页，已有相同首项下标的页时替换它
     * @param page 缓存的页
     * @return 被替换的旧页，没有时为 null
     */
    public CachePage<T> putPage(CachePage<T> page) {
        // Pages are keyed by firstIndex. On replacement, currentPage is moved to the new page so
        // that get stops serving the old page's items.
        int index = pageMap.indexOfKey(page.firstIndex);
        if (index < 0) {
            pageMap.put(page.firstIndex, page);
            return null;
        } else {
            CachePage<T> oldPage = pageMap.valueAt(index);
            pageMap.setValueAt(index, page);

            if (currentPage == oldPage) {
                currentPage = page;
            }

            return oldPage;
        }
    }

    /**
     * 清除缓存
     */
    public void clear() {
        pageMap.clear();
        currentPage = null;
    }

    /**
     * 获取缓存的页
     * @param index 页下标
     * @return 该页
     */
    public CachePage<T> getPageAt(int index) {
        // index is a position in pageMap's sorted key order, not an item index.
        return pageMap.valueAt(index);
    }

    /**
     * 获取某一个位置的缓存项
     * @param index 下标
     * @return 该下标对应的项
     */
    public T get(int index) {
        // Check the current page first
        if (currentPage == null || !currentPage.contains(index)) {
            // Rounds down to the page start; with pageSize 20, index 47 gives 40. A page is found
            // here only if it is keyed at a multiple of pageSize.
            int first = index - (index % pageSize);
            int pageIndex = pageMap.indexOfKey(first);
            if (pageIndex < 0) {
                return null;
            }
            // Caching the found page lets further reads within the same page skip the map lookup.
            currentPage = pageMap.valueAt(pageIndex);
        }
        return currentPage.getItem(index);
    }

    /**
     * 移除某一页
     * @param key 该页
     * @return 被移除的页
     */
    public CachePage<T> removePage(int key) {
        CachePage<T> page = pageMap.get(key);
        // Drops currentPage if it is the page being removed. An absent key returns null.
        if (currentPage == page) {
            currentPage = null;
        }
        pageMap.delete(key);
        return page;
    }

    /**
     * 获取缓存的大小
     * @return 缓存的大小
     */
    public int size() {
        return pageMap.size();
    }

    /**
     * 缓存页的数据结构
     * @param <T> 数据类型
     */

    public static class CachePage<T> {
        /** 首项下标 */
        public int firstIndex;
        /** 尺寸 */
        public int count;
        /** 项的数组 */
        public final T[] items;
        /** 下一页 */
        public CachePage<T> next;

        @SuppressWarnings("unchecked")
        public CachePage(Class<T> cls, int pageSize) {
            // Array.newInstance creates a real array of cls, so the T[] cast matches the runtime
            // type.
            items = (T[]) Array.newInstance(cls, pageSize);
        }

        /**
         * 判断是否包含对应的下标
         * @param index 下标
         * @return true：包含。false：不包含
         */
        public boolean contains(int index) {
            // Half-open range; with firstIndex 40 and count 5, it covers 40 to 44.
            return firstIndex <= index && index < firstIndex + count;
        }

        /**
         * 获取该页下标对应的值
         * @param index 下标
         */
        public T getItem(int index) {
            // No range check is done here; the caller must pass an index inside this page.
            return items[index - firstIndex];
        }
    }
}
