// Stand-in name for the PDF viewer's PDFView.Configurator: holds the settings, then hands them
// all to the real PDFView.fromSource chain.
package W0;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;

public final class e_2 {
    public final PDFView view;
    public final DocumentSource source;
    public Integer f = 0;
    public OnPageChangeListener c;
    public boolean g;
    public OnLoadCompleteListener b;
    public ScrollHandle h;
    public int j;
    public OnPageErrorListener d;

    public e_2(PDFView view, DocumentSource source) {
        this.view = view;
        this.source = source;
    }

    public final void a() {
        view.fromSource(source).defaultPage(f).onPageChange(c).enableAnnotationRendering(g).onLoad(b)
                .scrollHandle(h).spacing(j).onPageError(d).load();
    }
}
