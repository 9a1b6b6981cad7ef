// A stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), written from the app's calls:
// a view that holds the PDF it is given (from a file or from bytes) and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private Object document;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public class Configurator {
        private final Object source;

        Configurator(Object source) {
            this.source = source;
        }

        public void load() {
            document = source;
            invalidate();
        }
    }
}
