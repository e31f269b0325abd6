/*
 * Writes a file through a buffered stream opened on the same file descriptor as a
 * RandomAccessFile, so seek, setLength and sync act on the file the buffer writes into. Written
 * bytes stay in the buffer until flushAndSync or close. Seek moves the shared position without
 * flushing, so bytes still buffered at a seek are written at the new position.
 */
package com.obverex.infinytrade.view;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileWriter implements RandomAccessOutput {

    public final BufferedOutputStream output;
    public final FileDescriptor fileDescriptor;
    public final RandomAccessFile randomAccessFile;

    public RandomAccessFileWriter(File file) throws IOException {
        randomAccessFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomAccessFile.getFD();
        output = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    @Override
    public void seek(long offset) throws IOException {
        randomAccessFile.seek(offset);
    }

    @Override
    public void flushAndSync() throws IOException {
        output.flush();
        // flush first hands the buffered bytes to the operating system; sync then forces them to
        // storage.
        fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the stream first flushes its buffer while the descriptor is still open.
        output.close();
        randomAccessFile.close();
    }

    @Override
    public void setLength(long totalWritten) throws IOException {
        randomAccessFile.setLength(totalWritten);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length);
    }

    public static class Factory implements FileOutputHelper.OutputFactory {
        @Override
        public RandomAccessOutput create(File file) throws IOException {
            return new RandomAccessFileWriter(file);
        }

        @Override
        public boolean supportsRandomAccess() {
            return true;
        }
    }
}
