/*
 * Action listener that passes its stored PrintPreviewDialog to the static
 * PrintPreviewDialog.doPrevious on every action event, ignoring the event's details.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewActionListener implements ActionListener {
    
    private final PrintPreviewDialog frame;
    
    PreviewActionListener(PrintPreviewDialog frame) {
        this.frame = frame;
    }    
    public void actionPerformed(ActionEvent e) {
        PrintPreviewDialog.doPrevious(frame);
    }
}
