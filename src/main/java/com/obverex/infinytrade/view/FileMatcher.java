/*
 * A file filter that stores a file, a name and a checker, and decides each candidate by passing
 * all three plus the candidate to a static matching method of the search class.
 */
package com.obverex.infinytrade.view;

import java.io.File;

public final class FileMatcher extends FileSearch.Filter {
    public final File file;
    public final String name;
    public final FileChecker checker;

    public FileMatcher(File file, String name, FileChecker checker) {
        super(null);
        this.file = file;
        this.name = name;
        this.checker = checker;
    }

    @Override
    public boolean accept(File file) {
        return FileSearch.matches(this.file, this.name, this.checker, file);
    }
}
