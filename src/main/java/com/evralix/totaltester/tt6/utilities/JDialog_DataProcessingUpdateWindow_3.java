/*
 * Lays out the full progress dialog: both text labels, bar 1 and bar 2 each under its own label,
 * and a comment line, on a white grid centered on the screen. Every widget the base setters touch
 * is created and placed, so each setter updates a visible component. The two counters run
 * independently, so resetting one with its set…Max call leaves the other unchanged. Only the
 * Container constructor builds the layout.
 */
package com.evralix.totaltester.tt6.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JDialog_DataProcessingUpdateWindow_3 extends JDialog_DataProcessingUpdateWindow {
    public JDialog_DataProcessingUpdateWindow_3 ( ) {

    }

    public JDialog_DataProcessingUpdateWindow_3 ( Container frame ) {
        // The base constructor must run first; it sets the BorderLayout that the final add into
        // the content pane relies on.
        super ( frame );
        initializeFrame();
    }

  public void initializeFrame ( ) {

    mainPanel = new JPanel ( );
    mainPanel.setBackground(Color.white);

    // A 20-pixel spacer meant to pad the left column between and around rows.
    JPanel  fillerPanel1 = new JPanel();
    fillerPanel1.setBackground(Color.white);
    setSizes(fillerPanel1, 20, 20);

    JPanel  fillerPanel2 = new JPanel();
    fillerPanel2.setBackground(Color.white);
    setSizes(fillerPanel2, 240, 20);

    JPanel fillerPanel3 = new JPanel();
    fillerPanel3.setBackground(Color.white);
    setSizes(fillerPanel3, 240, 10);

    label1 = new JLabel();
    setSizes(label1, 240, 18);
    label1.setFont( new Font( "Arial", Font.BOLD, 14 ) );
    label1.setText( " " );

    label2 = new JLabel();
    setSizes(label2, 240, 18);
    label2.setFont( new Font( "Arial", Font.BOLD, 14 ) );
    label2.setText( " " );

    comment = new JLabel();
    setSizes(comment, 240, 16);
    comment.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
    comment.setText( " " );

    bar1_Label = new JLabel();
    setSizes(bar1_Label, 240, 16);
    bar1_Label.setFont( new Font( "Arial", Font.BOLD, 12 ) );
    bar1_Label.setText( " " );

    bar2_Label = new JLabel();
    setSizes(bar2_Label, 240, 16);
    bar2_Label.setFont( new Font( "Arail", Font.BOLD, 12 ) );
    bar2_Label.setText( " " );

    bar1Panel = new JPanel( new BorderLayout());
    bar1Panel.setBackground(Color.white);
    setSizes(bar1Panel, 240, 14);
    // Both Bars take their real size from their panels, so these constructor values do not limit
    // the drawn fill.
    bar1 = new Bar(240, 14);
    bar1Panel.add(bar1, BorderLayout.CENTER);

    bar2Panel = new JPanel( new BorderLayout());
    bar2Panel.setBackground(Color.white);
    setSizes(bar2Panel, 240, 14);
    bar2 = new Bar(240, 14);
    bar2Panel.add(bar2, BorderLayout.CENTER);

    Border barBorder = BorderFactory.createLineBorder(Color.black, 1);

    bar1Panel.setBorder( barBorder );
    bar2Panel.setBorder( barBorder );

    GridBagLayout gridbag = new GridBagLayout();
    // The constraints are copied at each add, so a value set once, such as the weight below,
    // carries to every later add.
    GridBagConstraints constraints = new GridBagConstraints ();

    mainPanel.setLayout(gridbag);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.ipadx = 0;
    constraints.ipady = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 0;
    mainPanel.add(fillerPanel1, constraints);
    constraints.gridx = 1;
    mainPanel.add(fillerPanel2, constraints);
    constraints.gridx = 1;
    // fillerPanel1 is added four times but, as one component, keeps only its last place at column
    // 0 and row 10. Row 6 therefore holds no component and takes no height between the two bars.
    mainPanel.add(fillerPanel1, constraints);
    constraints.gridx = 1;
    constraints.gridy = 1;

    mainPanel.add(label1, constraints);
    constraints.gridx = 1;
    constraints.gridy = 2;
    mainPanel.add(label2, constraints);
    constraints.gridx = 1;
    constraints.gridy = 3;
    // From here on, every row, from the filler through the comment and last spacer, carries this
    // weight and shares any extra height.
    constraints.weighty = 4.0;
    mainPanel.add(fillerPanel3, constraints);
    constraints.gridx = 1;
    constraints.gridy = 4;
    mainPanel.add(bar1_Label, constraints);
    constraints.gridx = 1;
    constraints.gridy = 5;
    mainPanel.add(bar1Panel, constraints);
    constraints.gridx = 0;
    constraints.gridy = 6;
    mainPanel.add(fillerPanel1, constraints);
    constraints.gridx = 1;
    constraints.gridy = 7;
    mainPanel.add(bar2_Label, constraints);
    constraints.gridx = 1;
    constraints.gridy = 8;
    mainPanel.add(bar2Panel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 9;
    mainPanel.add(comment, constraints);
    constraints.gridx = 0;
    constraints.gridy = 10;
    mainPanel.add(fillerPanel1, constraints);

    getContentPane().add( mainPanel, BorderLayout.CENTER );

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int screenWidth  = screenSize.width; int screenHeight = screenSize.height;
    // Centers the 400 by 212 dialog; on a 1920 by 1080 screen its corner lands at 760, 434.
    setBounds ( (screenWidth/2) - 200 , (screenHeight/2) - 106, 400, 212);
    toFront();
  }

}
