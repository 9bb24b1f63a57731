/*
 * Action listener that hands its stored PrintPreviewDialog to the static
 * PrintPreviewDialog.doCancel whenever an action fires, ignoring the event's details.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionListener implements ActionListener {
    
    private final PrintPreviewDialog frame;
    
    ExitActionListener(PrintPreviewDialog frame) {
        this.frame = frame;
    }
    public void actionPerformed(ActionEvent e) {
        PrintPreviewDialog.doCancel(frame);
    }
}
