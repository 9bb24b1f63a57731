/*
 * Action listener that, on any action event, passes its stored dialog to the static
 * PrintPreviewDialog.doPageSetup; the event's contents are never read.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    
    private final PrintPreviewDialog frame;
    
    CloseActionListener(PrintPreviewDialog frame) {
        this.frame = frame;
    }
    public void actionPerformed(ActionEvent e) {
        PrintPreviewDialog.doPageSetup(frame);
    }
}
