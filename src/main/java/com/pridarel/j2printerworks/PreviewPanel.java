/*
 * Draws the dialog's previewImage, read afresh on every call, offset by margin on both axes. The
 * preferred size is the image size, or zero while no image exists.
 */
package com.pridarel.j2printerworks;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

class PreviewPanel extends JPanel {

    int margin = 10;
    private final PrintPreviewDialog dialog;
    private final ImageObserver observer;

    PreviewPanel(PrintPreviewDialog dialog, ImageObserver observer) {
        this.dialog = dialog;
        this.observer = observer;
    }

    public Dimension getPreferredSize() {
        if (dialog.previewImage == null) {
            return new Dimension(0, 0);
        }
        return new Dimension(dialog.previewImage.getWidth(), dialog.previewImage.getHeight());
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (dialog.previewImage != null) {
            // The observer is told as image data arrives, so it can ask for another repaint.
            g.drawImage(dialog.previewImage, margin, margin, observer);
        }
    }
}
