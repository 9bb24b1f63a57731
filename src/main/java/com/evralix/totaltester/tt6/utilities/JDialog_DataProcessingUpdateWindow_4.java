/*
 * Builds the layout of the fourth data-processing progress dialog: a white grid-bag panel holding
 * two bold heading labels, a caption and a bordered progress bar, then sizes the dialog and
 * centres it on the screen. The fields it fills (mainPanel, the labels, the bar panels and bars)
 * and setSizes come from JDialog_DataProcessingUpdateWindow, whose setters later change what these
 * components show. The Container constructor calls initializeFrame once the parent dialog is set
 * up, while the no-argument constructor skips it. MediatorForDialogs.createDataProcessingWindow(4)
 * creates this dialog and then makes it visible.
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

public class JDialog_DataProcessingUpdateWindow_4 extends JDialog_DataProcessingUpdateWindow{
	public JDialog_DataProcessingUpdateWindow_4(){}

	public JDialog_DataProcessingUpdateWindow_4(Container frame){
		super(frame);
		initializeFrame();
	}

	public void initializeFrame(){


		mainPanel	=new JPanel();
		mainPanel.setBackground(Color.white);

		JPanel fillerPanel1	=new JPanel();	fillerPanel1.setBackground(Color.white);	setSizes(fillerPanel1	,20,20);
		JPanel fillerPanel2	=new JPanel();	fillerPanel2.setBackground(Color.white);	setSizes(fillerPanel2	,240,20);
		JPanel fillerPanel3	=new JPanel();	fillerPanel3.setBackground(Color.white);	setSizes(fillerPanel3	,240,10);

		// Each label starts as a single space, and the mediator's setters replace that text later.
		label1				=new JLabel();			setSizes(label1			,240,18);		label1.setFont(new Font("Arial",Font.BOLD,14));		label1.setText(" ");
		label2				=new JLabel();			setSizes(label2			,240,18);		label2.setFont(new Font("Arial",Font.BOLD,14));		label2.setText(" ");

		comment				=new JLabel();			setSizes(comment		,240,16);		comment.setFont(new Font("Arial",Font.PLAIN,12));	comment.setText(" ");

		bar1_Label			=new JLabel();			setSizes(bar1_Label		,240,16);		bar1_Label.setFont(new Font("Arial",Font.BOLD,12));	bar1_Label.setText(" ");
		bar2_Label			=new JLabel();			setSizes(bar2_Label		,240,16);		bar2_Label.setFont(new Font("Arial",Font.BOLD,12));	bar2_Label.setText(" ");

		bar1Panel			=new JPanel(new BorderLayout());	bar1Panel.setBackground(Color.white);	setSizes(bar1Panel		,240,14);
		bar1				=new Bar(240,14);	bar1Panel.add(bar1		,BorderLayout.CENTER);

		bar2Panel			=new JPanel(new BorderLayout());	bar2Panel.setBackground(Color.white);	setSizes(bar2Panel		,240,14);
		bar2				=new Bar(240,14);	bar2Panel.add(bar2		,BorderLayout.CENTER);

		// One border instance is shared by both bar panels.
		Border barBorder	=BorderFactory.createLineBorder(Color.black,1);
		bar1Panel.setBorder(barBorder);bar2Panel.setBorder(barBorder);

		GridBagLayout gridbag	=new GridBagLayout();
		GridBagConstraints constraints	=new GridBagConstraints();
		mainPanel.setLayout(gridbag);
			// The same constraints object is reused for every add, and GridBagLayout stores a copy
			// at each add, so a later change to gridx, gridy or weighty affects only the
			// components added after it.
			constraints.fill		=GridBagConstraints.BOTH;
			constraints.weightx		=0.0D;
			constraints.weighty		=0.0D;
			constraints.gridwidth	=1;
			constraints.gridheight	=1;
			constraints.ipadx		=0;
			constraints.ipady		=0;
			constraints.anchor		=GridBagConstraints.WEST;

			constraints.gridx	=0;	constraints.gridy	=0;
				mainPanel.add(fillerPanel1	,constraints);							constraints.gridx	=1;
				mainPanel.add(fillerPanel2	,constraints);							constraints.gridx	=1;
				mainPanel.add(fillerPanel1	,constraints);							constraints.gridx	=1;	constraints.gridy	=1;
				mainPanel.add(label1		,constraints);							constraints.gridx	=1;	constraints.gridy	=2;
				// weighty is raised to 4.0 just before fillerPanel3 and never reset, so rows 3
				// onward (the spacer, the bar caption, the bar and the trailing rows) share any
				// extra height, while rows 0 to 2 keep their preferred heights.
				mainPanel.add(label2		,constraints);	constraints.weighty	=4.0D;	constraints.gridx	=1;	constraints.gridy	=3;
				mainPanel.add(fillerPanel3	,constraints);							constraints.gridx	=1;	constraints.gridy	=4;
				mainPanel.add(bar1_Label	,constraints);							constraints.gridx	=1;	constraints.gridy	=5;
				mainPanel.add(bar1Panel		,constraints);							constraints.gridx	=0;	constraints.gridy	=6;
				mainPanel.add(fillerPanel1	,constraints);							constraints.gridx	=0;	constraints.gridy	=7;
				mainPanel.add(fillerPanel1	,constraints);
		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
		// The 400 by 166 dialog is centred by subtracting half its width and half its height from
		// the screen centre: on a 1920 by 1080 screen, x is 960 - 200 = 760 and y is 540 - 83 =
		// 457.
		Dimension screenSize	=Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth			=screenSize.width;
		int screenHeight		=screenSize.height;
		this.setBounds(screenWidth/2-200, screenHeight/2-83, 400, 166);
		this.toFront();
	}
}
