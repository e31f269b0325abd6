/*
 * Accepts a path when FileUtils.matches reports a match for it against the stored file and
 * matcher; the parent filter is built with null.
 */
package com.obverex.infinytrade.view;

import java.io.File;

/**
 * 文件过滤.
 */
public final class PathFilter extends FileUtils.FileFilter {
    public final FileMatcher filter;
    public final File file;

    public PathFilter(final File file, final FileMatcher filter) {
        super(null);
        this.file = file;
        this.filter = filter;
    }

    @Override public boolean accept(final File pathname) {
        return FileUtils.matches(file, filter, pathname);
    }
}
