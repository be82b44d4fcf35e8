// Stand-in name for the PDF viewer's AssetSource (kind 1); hands on to it.
package C1;

import com.github.barteksc.pdfviewer.source.AssetSource;

public final class F_2 extends AssetSource {
    public final String assetName;

    public F_2(int kind, String assetName) {
        super(assetName);
        this.assetName = assetName;
    }
}
