/*
 * Window listener that, when the window is being closed, passes its stored dialog to
 * PrintPreviewDialog.doCancel; other window events keep WindowAdapter's empty handlers.
 */
package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    
    private final PrintPreviewDialog parent;
    
    WindowCloseListener(PrintPreviewDialog parent) {
        this.parent = parent;
    }
    
    public void windowClosing(WindowEvent e) {
        PrintPreviewDialog.doCancel(parent);
    }
}
