/*
 * Wraps a File in FileHolder without adding any behavior.
 */
package com.obverex.infinytrade.view;

import java.io.File;

public class FileWrapper extends FileHolder<File> {
    public FileWrapper(File file) {
        super(file);
    }
}
