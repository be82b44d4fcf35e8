// Stand-in name for the PDF viewer's DefaultScrollHandle.
package b1;

import android.content.Context;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public final class a_2 extends DefaultScrollHandle {
    public a_2(Context context) {
        super(context);
    }
}
