/*
 * Scroll pane for the print preview whose preferred size follows the preview panel's preferred
 * size plus the panel margin on every side, caching the last panel size so that an unchanged panel
 * leaves the pane at its current size.
 */
package com.pridarel.j2printerworks;

import java.awt.Dimension;

import javax.swing.JScrollPane;

class PreviewScrollPane extends JScrollPane {
    Dimension cachedPreferredSize;
    private final PrintPreviewDialog dialog;

    PreviewScrollPane(PrintPreviewDialog dialog) {
        this.dialog = dialog;
        cachedPreferredSize = null;
    }

    /**
     * The first call with alternateFlow off pads the panel size; later calls, and every call with
     * alternateFlow on, return getSize() while the panel size equals the cache. Example: panel
     * 600x800 with margin 10 gives 620x820.
     */
    public Dimension getPreferredSize() {
        if (cachedPreferredSize == null && !J2Printer.alternateFlow) {
            cachedPreferredSize = dialog.pageView.getPreferredSize();
        } else {
            if (cachedPreferredSize == null) {
                cachedPreferredSize = dialog.pageView.getPreferredSize();
            }
            Dimension viewSize = dialog.pageView.getPreferredSize();
            if (cachedPreferredSize.equals(viewSize)) {
                return getSize();
            }
            cachedPreferredSize = viewSize;
        }
        int margin = dialog.pageView.margin;
        return new Dimension(cachedPreferredSize.width + 2 * margin,
                             cachedPreferredSize.height + 2 * margin);
    }

}
