/*
 * Action listener that passes its stored PrintPreviewDialog to the static
 * PrintPreviewDialog.doNext on every action event, ignoring the event's details.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSetupActionListener implements ActionListener {
    
    private final PrintPreviewDialog frame;
    
    PageSetupActionListener(PrintPreviewDialog frame) {
        this.frame = frame;
    }
    public void actionPerformed(ActionEvent e) {
        PrintPreviewDialog.doNext(frame);
    }
}
