/*
 * Holds the counters and label text behind a non-modal progress dialog with up to two bars, while
 * subclasses build and place the widgets. A caller sets a maximum with setBar1Max or setBar2Max,
 * which also resets that counter to 1, and then calls stepBar…Counter or setBar…Counter. Each of
 * those paths clamps the counter, rewrites the bar's label, resizes the Bar and repaints. The
 * inner Bar paints a blue fill whose width setBarWidth works out from the counter and the bar
 * panel's width.
 */
package com.evralix.totaltester.tt6.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shared base for the progress dialogs. Subclasses create the labels, bars and panels in their own
 * initializeFrame, so every setter here needs those fields to be non-null first. The no-argument
 * constructor leaves them null.
 */
public class JDialog_DataProcessingUpdateWindow  extends JDialog implements Constants {

  JPanel  mainPanel;
  JLabel  label1;
  JLabel  label2;
  JLabel  bar1_Label;
  JLabel  bar2_Label;
  JLabel  comment;
  JPanel  bar1Panel;
  JPanel  bar2Panel;
  Bar     bar1;
  Bar     bar2;
  /**
   * Prefixes put in front of the caller's text; the bar prefixes produce labels such as "Exam 3 of
   * 10".
   */
  final String LABEL1_BASENAME    = "Suite: ";
  final String LABEL2_BASENAME    = "Exam: ";
  final String BAR1_LABEL_BASENAME= "Exam ";
  final String BAR2_LABEL_BASENAME= "Question ";
  int bar1_max      = 0;
  int bar2_max      = 0;
  /**
   * After any setter, each counter stays in 1..max+1, and max+1 means every item is done.
   */
  int bar1_counter  = 0;
  int bar2_counter  = 0;
  /**
   * Parent window, repainted on every bar update; it is still null after the no-argument
   * constructor.
   */
  Container frame;

  public JDialog_DataProcessingUpdateWindow ( ) {

  }

  /**
   * The container must be a Frame because it is cast to one. The dialog is non-modal, so the
   * caller keeps running while it shows.
   */
  public JDialog_DataProcessingUpdateWindow ( Container frame ) {
    super ( (Frame) frame, "", false );
    initializeParentFrame();
    this.frame = frame;
  }

  /**
   * Closing from the title bar only calls exitForm, which is empty here. The dialog therefore
   * stays open until code hides or disposes it, unless a subclass overrides exitForm.
   */
  public void initializeParentFrame ( ) {
    getContentPane().setLayout(new BorderLayout());
    setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );

    addWindowListener ( new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm();
      }
    });
  }

  public void exitForm ( ) {
  }

  public void setWindowTitle ( String message ) {
    setTitle ( message );
  }

  public void setLabel1Name ( String message ) {
    label1.setText ( LABEL1_BASENAME + message );
  }

  public void setLabel2Name ( String message ) {
    label2.setText ( LABEL2_BASENAME + message );
  }

  public void setComment ( String message ) {
    comment.setText ( message );
  }

  /**
   * The text uses the display-capped counter, but the bar uses the raw one. With max 4 and counter
   * 5, the label reads "Exam 4 of 4" and the bar fills to the panel's width minus one.
   */
  private void setBar1_Label  () {
    bar1_Label.setText ( BAR1_LABEL_BASENAME + capBar1CounterForText() + " of " + bar1_max );
    bar1.setBarWidth ( bar1_counter, bar1_max );
    frame.repaint();
    bar1Panel.repaint();
    toFront();
  }

  private void setBar2_Label  () {
    bar2_Label.setText ( BAR2_LABEL_BASENAME + capBar2CounterForText() + " of " + bar2_max );
    bar2.setBarWidth ( bar2_counter, bar2_max );
    frame.repaint();
    bar2Panel.repaint();
    toFront();
  }

  /**
   * Setting a maximum restarts the count at 1, which draws an empty bar, so call it before
   * stepping.
   */
  public void setBar1Max (int max) {
    this.bar1_max = max;
    setBar1Counter ( 1 );
  }

  public void setBar2Max (int max) {
    this.bar2_max = max;
    setBar2Counter ( 1 );
  }

  public void setBar1Counter ( int counter ) {
    this.bar1_counter = counter;
    capBar1Counter();
    setBar1_Label();
  }

  public void setBar2Counter ( int counter ) {
    this.bar2_counter = counter;
    capBar2Counter();
    setBar2_Label();
  }

  /**
   * Stepping past max+1 holds the counter at max+1, so extra calls change nothing.
   */
  public void stepBar1Counter (  ) {
    bar1_counter ++;
    capBar1Counter();
    setBar1_Label();
  }

  public void stepBar2Counter (  ) {
    bar2_counter ++;
    capBar2Counter();
    setBar2_Label();
  }

  /**
   * The upper cap runs first and the lower cap last, so a max of 0 or less forces the counter to
   * 1, and the label then reads "0 of 0".
   */
  private void capBar1Counter () {
    if ( bar1_counter > ( bar1_max + 1 ) ) bar1_counter = bar1_max + 1;
    if ( bar1_counter < 1                ) bar1_counter = 1;
  }

  private void capBar2Counter () {
    if ( bar2_counter > ( bar2_max + 1 ) ) bar2_counter = bar2_max + 1;
    if ( bar2_counter < 1                ) bar2_counter = 1;
  }

  private int capBar1CounterForText () {
    if ( bar1_counter > bar1_max ) return bar1_max;
    else return bar1_counter;
  }

  private int capBar2CounterForText () {
    if ( bar2_counter > bar2_max ) return bar2_max;
    else return bar2_counter;
  }

  /**
   * Pins all four sizes so the layout can neither stretch nor shrink the component.
   */
  public void setSizes(JComponent component, int width, int height) {
    component.setSize(new Dimension(width, height));
    component.setPreferredSize(new Dimension(width, height));
    component.setMinimumSize(new Dimension(width, height));
    component.setMaximumSize(new Dimension(width, height));
  }

  /**
   * Blue fill drawn inside a bar panel. It reads its parent's size on every paint and update, so
   * it must be added to a panel before setBarWidth runs.
   */
  class Bar extends JComponent {
    int barWidth    = 0;
    int barWidthMax = 0;
    int barHeight   = 0;

    public Bar() {
    }

    public Bar( int max, int height ) {
      barWidthMax = max; barHeight = height;
    }

    public void paint(Graphics g) {
      Graphics2D g2D = (Graphics2D) g;
      g2D.setPaint(Color.blue);
      // Height comes from the parent on every paint, replacing the value passed to the
      // constructor.
      barHeight = this.getParent().getHeight();
      g2D.fill(new Rectangle(0, 0, barWidth, barHeight));
    }

    // Fills the bar in proportion to (counter - 1) out of max, relative to the parent's width.
    public void setBarWidth ( int counter, int max ) {
      // With a parent width of 240 and max 4, step is 60, so counter 3 fills 120 pixels. Counter 5
      // gives 240, which the check below trims to 239. A max of 0 or less empties the bar.
      if ( max > 0 ) {
        barWidthMax = this.getParent().getWidth();
        double step = (double) barWidthMax / max;
        barWidth = (int) ( step * ( counter - 1 ) );
        if ( barWidth >= barWidthMax ) barWidth = barWidthMax - 1;
      }
      else barWidth = 0;
    }
  }
}
