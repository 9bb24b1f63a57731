package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/** 
 * A panel for displaying images.  Acts in a similar way to the JButton and JLabel
 * classes to show the image.  To modify the image displayed, set the image property.
 * The call repaint to force the panel to redraw itself.
 *  
 */
public class ImagePanel extends JPanel {
	/** The image to be displayed by this panel. */
	Image image;
	/** The scale factor to use when displaying the image. */
	double scale;

	/** Create an Image panel.
	 * @param i The image to be displayed.
	 */
	public ImagePanel(Image i) {
		image = i;
		scale = 1.0;
	}

	/** Create an empty image panel.
	 * Sets the image to a blank one-pixel image, the smallest a BufferedImage
	 * can be.  If you have a default image to display, you can pass it in to
	 * the constructor.
	 */
	public ImagePanel() {
		this(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
	}

	/** Set the displayed image.
	 * @param i The new image to be displayed.
	 */
	public void setImage(Image i) {
		image = i;
	}

	/** Set the scale factor.
	 * @param s The scale factor to use when displaying the image.
	 */
	public void setScale(double s) {
		scale = s;
	}

	public Dimension getPreferredSize() {
		return new Dimension(
			(int) (image.getWidth(this)  * scale),
			(int) (image.getHeight(this) * scale));
	}

	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		int xorg = (getWidth() - (int)(image.
			getWidth(this)*scale))/2;
		int yorg = (getHeight() - (int)(image.
			getHeight(this)*scale))/2;
		g2d.scale(scale, scale);
		// the offsets are in device space, so undo the scale for them
		g2d.drawImage(image, (int)(xorg/scale), (int)(yorg/scale), this);
		g2d.scale(1.0/scale, 1.0/scale);
	}
}
