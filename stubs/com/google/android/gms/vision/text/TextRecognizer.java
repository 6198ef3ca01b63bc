// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which only forwards
// to Google Play services, absent here: text recognition is handed to Debian's Tesseract (/usr/bin/tesseract).
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TextRecognizer {

    private static final File DEV_NULL = new File("/dev/null");

    private TextRecognizer() {
    }

    /**
     * Operational here means that a run of tesseract --version exits 0. The library's recognizer
     * instead reports whether its native detector's dependencies are available on the device.
     */
    public boolean isOperational() {
        try {
            Process process = new ProcessBuilder("tesseract", "--version")
                    .redirectOutput(ProcessBuilder.Redirect.to(DEV_NULL))
                    .redirectError(ProcessBuilder.Redirect.to(DEV_NULL))
                    .start();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Each detect runs its own tesseract process to the end, so nothing stays to free. */
    public void release() {
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        String text;
        try {
            final Process process = new ProcessBuilder("tesseract", "-", "stdout")
                    .redirectError(ProcessBuilder.Redirect.to(DEV_NULL))
                    .start();
            final byte[] image = png.toByteArray();
            // Stdin is written from another thread so that a full stdout pipe cannot block us.
            Thread writer = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream stdin = process.getOutputStream();
                        stdin.write(image);
                        stdin.close();
                    } catch (IOException e) {
                        // tesseract stopped reading; its exit status tells the rest
                    }
                }
            });
            writer.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream stdout = process.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n = stdout.read(buffer); n != -1; n = stdout.read(buffer)) {
                out.write(buffer, 0, n);
            }
            writer.join();
            int status = process.waitFor();
            if (status != 0) {
                throw new IOException("tesseract exited with status " + status);
            }
            text = out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        SparseArray<TextBlock> blocks = new SparseArray<TextBlock>();
        // Blocks come from splitting tesseract's plain output at blank lines and are keyed 0, 1, 2
        // in order. They carry no bounding boxes or lines, unlike the library's TextBlock.
        for (String block : text.replace("\f", "").split("\\n\\s*\\n")) {
            String value = block.trim();
            if (!value.isEmpty()) {
                blocks.put(blocks.size(), new TextBlock(value));
            }
        }
        return blocks;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
