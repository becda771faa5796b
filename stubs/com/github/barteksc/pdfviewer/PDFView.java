package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndroidPdfViewer's PDFView, a PDF renderer that no registry here serves. It reads the
 * whole document from the stream that it is given and keeps it, and draws nothing. A null stream
 * (a failed download) leaves it empty.
 */
public class PDFView extends View {
    private byte[] document = new byte[0];

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public byte[] getDocument() {
        return document;
    }

    public class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            document = new byte[0];
            if (stream == null) {
                return;
            }
            try (InputStream in = stream) {
                document = in.readAllBytes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
