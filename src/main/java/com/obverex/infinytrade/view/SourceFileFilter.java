/*
 * Passes each file, with the stored source file and filters, to FileUtils.applyFilters, then
 * accepts the file whatever that call does.
 */
package com.obverex.infinytrade.view;

import java.io.File;

public final class SourceFileFilter extends FileUtils.FilterBase {
    public final File sourceFile;
    public final Filter[] filters;

    public SourceFileFilter(File file, Filter[] filterArr) {
        super(null);
        this.sourceFile = file;
        this.filters = filterArr;
    }

    @Override
    public boolean accept(File file) {
        FileUtils.applyFilters(this.sourceFile, this.filters, file);
        return true;
    }
}
