/*
 * Shows a non-modal, read-only text window that collects debug messages. MediatorForDialogs
 * creates it on demand and feeds it through printMessage; when the window is closed, the mediator
 * disposes it and drops its reference, so the next message opens a fresh window.
 */
package com.evralix.totaltester.tt6.utilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JDialog_DebuggingWindow extends JDialog {
	private JPanel					mainPanel;

	private JTextArea				textArea;

	private java.awt.Frame			frame;
	private boolean					textEmpty;
	public JDialog_DebuggingWindow(){}

	/**
	 * The owner must be a java.awt.Frame; any other Container fails the cast with a
	 * ClassCastException.
	 */
	public JDialog_DebuggingWindow(Container frame){
		super((Frame)frame, "Debugging Window", false);
		this.frame		=(Frame) frame;
		textEmpty		=true;
		initializeFrame();
	}

	public void initializeFrame(){
		getContentPane().setLayout(new BorderLayout());
		pack();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				exitForm();
			}
		});

		textArea	=new JTextArea(20,30);
		textArea.setEditable(false);
		JScrollPane scrollPane	=new JScrollPane(textArea);
		getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

		// This fixed 600 by 600 size replaces the size that pack computed earlier.
		setSize(600, 600);
		setLocation(20, 60);
		setVisible(true);

	}

	private void exitForm(){
		MediatorForDialogs.terminateDebuggingWindow();
	}

	public void printMessage(String message){
		// textEmpty makes the first message replace the text and puts each later one after a
		// newline, so the area never starts with a blank line.
		if (textEmpty){
			textArea.setText(message);
			textEmpty = false;
		}else{
			textArea.setText(textArea.getText()+"\n"+message);
		}
	}
}
