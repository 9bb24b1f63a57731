package com.evralix.totaltester.tt6.totaltestergui;

import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JDialog_AboutWindow extends JDialog {

    private Container frame;
    private String mainText = "";
    private String copyright = "";
    private String buildDate;
    private int buildNum;

    public JDialog_AboutWindow() {
    }

    public JDialog_AboutWindow(Container frame) {
        // frame must be a Frame for this cast; the title is left empty.
        super((Frame) frame, "", true);
        this.frame = frame;
        initializeFrame();
    }

    private void placeMainText() {
        Font mainTextRegFont = new Font("Dialog", Font.BOLD, 20);
        Font secondaryTextRegFont = new Font("Dialog", Font.PLAIN, 12);

        String lineText;
        int index = 0;
        int counter = 0;
        int begIndex = 0;

        // For "A\nB\nC", the loop places A bold at y=20 and B at y=50, leaving counter at 2 and
        // begIndex just past the second newline.
        while (mainText.indexOf("\n", index) != -1) {
            index = mainText.indexOf("\n", index);
            lineText = mainText.substring(begIndex, index);
            index++;
            begIndex = index;
            JLabel lineLabel = new JLabel(lineText);

            lineLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            lineLabel.setHorizontalAlignment(SwingConstants.CENTER);
            lineLabel.setVerticalAlignment(SwingConstants.TOP);
            getContentPane().add(lineLabel);

            if (counter == 0) {
                lineLabel.setFont(mainTextRegFont);
                lineLabel.setBounds(5, 20, 280, 30);
            } else {
                lineLabel.setFont(secondaryTextRegFont);
                lineLabel.setBounds(5, (50 + (counter - 1) * 20), 280, 20);
            }
            counter++;
        }

        // The text after the last newline is always plain 12 pt at 50+(counter-1)*20, so C above
        // lands at y=70. With no newline at all, counter is 0 and the text lands at y=30. Empty or
        // newline-ended text yields an empty label.
        lineText = mainText.substring(begIndex, mainText.length());
        JLabel lineLabel = new JLabel(lineText);

        lineLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        lineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lineLabel.setVerticalAlignment(SwingConstants.TOP);
        getContentPane().add(lineLabel);

        lineLabel.setFont(secondaryTextRegFont);
        lineLabel.setBounds(5, (50 + (counter - 1) * 20), 280, 20);
    }

    public void initComponents() {
        setResizable(false);
        getContentPane().setLayout(null);
        setSize(300, 260);

        Font copyrightTextRegFont = new Font("Dialog", Font.PLAIN, 10);

        placeMainText();

        JLabel copyrightLabel = new JLabel(copyright);

        copyrightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(copyrightLabel);

        copyrightLabel.setFont(copyrightTextRegFont);
        copyrightLabel.setBounds(5, 140, 280, 14);

        // Build information
        JLabel buildProp = new JLabel();
        // Before setAboutText is called, this reads "Build #0 null".
        String buildData = "Build #" + buildNum + " " + buildDate;
        buildProp.setText(buildData);

        buildProp.setHorizontalTextPosition(SwingConstants.CENTER);
        buildProp.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(buildProp);

        buildProp.setFont(copyrightTextRegFont);
        buildProp.setBounds(5, 160, 280, 14);

        // Create OK button
        JButton okButton = new JButton("OK");
        getContentPane().add(okButton);

        // Place OK button
        okButton.setBounds(95, 190, 100, 26);

        // Closes the about dialog if the OK button is pressed
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exitForm();
            }
        });

        // Runs after setSize so the centering uses the final 300 by 260 size.
        setLocationRelativeTo(frame);
        toFront();
    }

    /**
     * Marked final so a subclass cannot override it while the constructor calls it.
     */
    public final void initializeFrame() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm();
            }
        });
    }

    /** Close the about window */
    public void exitForm() {
        dispose();
    }

    // Save the text for the about page

    public void setAboutText(String mainText, String copyright, String buildDate, int buildNum) {
        // The fields are read only when initComponents builds the labels, so later calls leave an
        // already built dialog unchanged.
        this.mainText = mainText;
        this.copyright = copyright;
        this.buildDate = buildDate;
        this.buildNum = buildNum;
    }
}
