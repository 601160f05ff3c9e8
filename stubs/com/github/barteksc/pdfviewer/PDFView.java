// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView): shows the pages of a PDF
// file one under another, each drawn by android.graphics.pdf.PdfRenderer at the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Pages are always shown at the view's width, never zoomed. */
    public void resetZoom() {
    }

    public class Configurator {

        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page scrolled to once loaded. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** PdfRenderer has no switch for annotations. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** No scroll handle is drawn. */
        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        /**
         * Unlike the library, which decodes in a background task, every page is rendered here at
         * once, on the calling thread, before load returns.
         */
        public void load() {
            show(file, defaultPage);
        }
    }

    /**
     * As in the library, a document that can't be opened (no readable PDF, or a host without a
     * PDF renderer) leaves the view empty.
     */
    private void show(File file, final int defaultPage) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception e) {
            return;
        }
        post(() -> {
            if (defaultPage < pages.getChildCount()) {
                scrollTo(0, pages.getChildAt(defaultPage).getTop());
            }
        });
    }
}
