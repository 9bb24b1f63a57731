/*
 * Shows a non-modal dialog with a question's reference image, shrunk when needed to fit an 800 by
 * 600 area. When the question uses the image for its answer choices, it also lays clickable choice
 * areas over the image, outlined in colored boxes. The constructor only gathers session state and
 * registers the window listener; initComponents must then run to load and scale the image and
 * build the areas. Hover and click events on the areas recolor the boxes, and a click writes a
 * single-choice answer list back to the active question and notifies the mediator.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt.datajavabeans.QuestionJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.usersession.ActiveQuestionJavaBean;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JDialog_GraphicWindow extends JDialog implements Constants, MouseListener {

    private String fileName;
    private Rectangle[] graphicHotRectangleCoordinates;
	private Mediator_Exam mediator_Exam;
	private Container frame;
    private UserSession userSession;
    private String suiteAbbreviation;
    private SuiteJavaBean_Abstract_v3 suiteJavaBean;
    private ImagePanel imagePanel;
    /**
     * Holds the image as loaded; setPhotoScale replaces it with the scaled copy, so after
     * initComponents it has the displayed size.
     */
    private BufferedImage bimage;
    private int applicationType;
    private int examType;

    //   setup  transform photo scale to fit into panels

    double horizontalDistanceDouble = 0;
    double verticalDistanceDouble = 0;
    double newWidthDouble = 0;
    double newHeightDouble = 0;

    /**
     * Whole-pixel results of sizeImage: the displayed image size and the offsets that center it
     * inside the 800 by 600 area.
     */
    int horizontalDistance = 0;
    int verticalDistance = 0;
    int newWidth = 0;
    int newHeight = 0;

    /**
     * Never above 1, because sizeImage shrinks photos that are too large but never enlarges small
     * ones.
     */
    double scaleFactor;

    boolean hasGraphicForChoices;
    JLabel selectionText;

    /**
     * Indexed by display position, matching the order of getAnswerChoiceOrder and getAnswersChosen
     * and the answer list that mouseClicked builds.
     */
    ChoiceAreaPanel[] choiceAreaPanels;

    /**
     * Blue marks a chosen answer, or the correct one in exam type 4; yellow marks the area under
     * the mouse, or a chosen wrong answer in exam type 4.
     */
    Color selectedColor = Color.blue;
    Color normalColor = Color.cyan;
    Color hilightColor = Color.yellow;

    Font selectionTextDerivedFont;

    public JDialog_GraphicWindow() {
    }//constructor

    /** Creates the reference graphic dialog for the given exam mediator */
    public JDialog_GraphicWindow(Container frame, Mediator_Exam mediator_Exam) {
    	// The cast needs the container to be a Frame, or a ClassCastException is thrown; false
    	// makes the dialog non-modal.
    	super((Frame) frame, false);
    	this.mediator_Exam = mediator_Exam;
    	this.frame = frame;
    	userSession = mediator_Exam.getUserSession();
    	suiteAbbreviation = userSession.getSelectedSuiteAbbreviation();
    	suiteJavaBean = userSession.getSuiteVO(suiteAbbreviation).getSuiteJavaBean();
    	applicationType = Mediator_Exam.getApplicationType();
    	examType = userSession.getSelectedExamType();
    	// Registers only the window listener; no components exist until initComponents is called.
    	initializeFrame();

    }//end constructor


    /**
     * Reads the active question at call time, so it must be called after construction and while
     * the intended question is active.
     */
    public void initComponents() {

        ActiveQuestionJavaBean activeQuestionJavaBean;
        QuestionJavaBean_Abstract_v3 questionJavaBean;
        int answerChoiceNumber;
        int[] answerChoiceOrder;
        boolean answerCorrect;
        boolean answerState;
        boolean[] answersChosen;
        Rectangle choicesRectForGraphic;

        activeQuestionJavaBean = userSession.getActiveQuestionJavaBean();
        questionJavaBean = activeQuestionJavaBean.getQuestionBean();

        fileName = questionJavaBean.getGraphicFileName();
        hasGraphicForChoices = questionJavaBean.isHasGraphicForChoices();

        Font selectionTextRegFont = new Font("Arial", Font.BOLD, 12);
        selectionTextDerivedFont = selectionTextRegFont.deriveFont(12F);

        // Only the value 1 is tested, and it only changes the wording of the selection label.
        int questionStatus = activeQuestionJavaBean.getQuestionStatus();

        this.setTitle("Reference Graphic");
        this.setResizable(false);

        // With no layout manager, every child is placed by its setBounds coordinates inside the
        // fixed 850 by 700 dialog.
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(Color.white);
        this.setSize(850, 700);
        this.setVisible(false);

        JButton closeButton = new JButton("Close");
        this.getContentPane().add(closeButton);


        closeButton.setBounds(373, 635, 104, 30);
        closeButton.setFont(buttonDerivedFont);

        closeButton.addActionListener(new ActionListener() {
            @Override
                public void actionPerformed(ActionEvent evt) {
                exitForm();
            }//end actionPerformed
        });//end closeButton.addActionListener

        // loadImage must run before sizeImage and the ImagePanel constructor, since both read
        // bimage; if the read throws, bimage keeps its previous value, which is null on a new
        // dialog.
        loadImage();

        // Example: a 1600 by 900 photo gives scale min(0.5, 0.667) = 0.5, a size of 800 by 450 and
        // a vertical offset of 75, so the panel lands at x 22, y 95.
        sizeImage(800, 600);

        imagePanel = new ImagePanel(800, 600, this.getContentPane().getBackground());
        imagePanel.setLayout(null);
        getContentPane().add(imagePanel);
        imagePanel.setBackground(Color.white);
        imagePanel.setBounds(22 + horizontalDistance, 20 + verticalDistance, newWidth, newHeight);
        imagePanel.setPreferredSize(new Dimension(newWidth, newHeight));
        imagePanel.setMinimumSize(new Dimension(newWidth, newHeight));

        // Scales bimage once to the computed size; the choice areas below use the same factor, so
        // the areas line up with the scaled photo.
        imagePanel.setPhotoScale(scaleFactor);

        if (hasGraphicForChoices) {
            selectionText = new JLabel();
            selectionText.setHorizontalAlignment(SwingConstants.LEFT);
            selectionText.setForeground(Color.black);
            getContentPane().add(selectionText);
            selectionText.setFont(selectionTextDerivedFont);
            selectionText.setBounds(22, 16, 500, 20);
            if (questionStatus == 1) {
                selectionText.setText("The selected answer will be in dark blue.");
            } else {
                selectionText.setText("Your answer selection is in dark blue.");
            }//end
        }//end if (hasGraphicForChoices)

        //   place any graphic choice hot choices
        if (hasGraphicForChoices) {
            // Each display position i maps to a choice number; the rectangle is looked up by
            // choice number, while correctness and chosen state are looked up by position i.
            answerChoiceOrder = activeQuestionJavaBean.getAnswerChoiceOrder();
            answersChosen = activeQuestionJavaBean.getAnswersChosen();
            choiceAreaPanels = new ChoiceAreaPanel[answerChoiceOrder.length];

            for (int i = 0; i < answerChoiceOrder.length; i++) {
                answerChoiceNumber = answerChoiceOrder[i];
                choicesRectForGraphic = questionJavaBean.getChoicesRectForGraphic(answerChoiceNumber);

                answerCorrect = activeQuestionJavaBean.isAnswerCorrect(i);
                answerState = answersChosen[i];

                choiceAreaPanels[i] = new ChoiceAreaPanel(
                        0,     //  display order number, not displayed
                        normalColor);
                imagePanel.add(choiceAreaPanels[i]);
                choiceAreaPanels[i].setBackground(Color.white);
                choiceAreaPanels[i].setOpaque(false);
                // The stored rectangle holds the unscaled left (x) and top (y) of the choice on the
                // photo; the area is scaled with the photo, and drawChoiceAreaBoxes draws the box
                // on these bounds.
                choiceAreaPanels[i].setBounds(
                        (int) (choicesRectForGraphic.getX() * scaleFactor),
                        (int) (choicesRectForGraphic.getY() * scaleFactor),
                        (int) (choicesRectForGraphic.getWidth() * scaleFactor),
                        (int) (choicesRectForGraphic.getHeight() * scaleFactor));
                // In exam type 4 no listener is added, so the areas only show results and cannot
                // be hovered or clicked.
                if (examType != 4){
                    choiceAreaPanels[i].addMouseListener(this);
                }//end

                if (answerState == true) {
                    choiceAreaPanels[i].setBoxColor(selectedColor);
                    choiceAreaPanels[i].setSelected(true);
                } else {
                    choiceAreaPanels[i].setBoxColor(normalColor);
                    choiceAreaPanels[i].setSelected(false);
                }//end

                choiceAreaPanels[i].setChoicesRectForGraphic(choicesRectForGraphic);

                // Exam type 4 overrides the colors set above: correct answers blue, chosen wrong
                // answers yellow, all others cyan, while the selected flag keeps the chosen state.
                if (examType == 4){
                    if (answerCorrect){
                        choiceAreaPanels[i].setBoxColor(selectedColor);
                    }else{
                        if (answerState){
                            choiceAreaPanels[i].setBoxColor(hilightColor);
                        }else{
                            choiceAreaPanels[i].setBoxColor(normalColor);
                        }
                    }
                }//end
            }//end for loop
        }//end if hasGraphicForChoices

        this.setLocationRelativeTo(frame);
        this.toFront();

    }//end   initComponents


    /**
     * Type 2 reads the image over a URL based on the applet code base; any other type reads from
     * the data folder relative to the working directory. Failures are only logged.
     */
    private void loadImage() {

        String suiteAbbreviation = suiteJavaBean.getSuiteAbbreviation();

        if (applicationType == 2) {
            try {
                URL sourceURL = new URL(AppletMain.returnCodeBase().toString() + "data/" + suiteAbbreviation + "/images/");
                // The base URL ends in a slash, so resolving the file name against it puts the
                // file inside the images folder.
                URL sourceURLImage = new URL(sourceURL, fileName);
                bimage = ImageIO.read(sourceURLImage);
            } catch (Exception ex) {
                Logger.getLogger(JDialog_GraphicWindow.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            try {
            bimage = ImageIO.read(new File("data"+ File.separator +suiteAbbreviation+ File.separator +"images"+ File.separator +fileName));
            } catch (IOException ex) {
                Logger.getLogger(JDialog_GraphicWindow.class.getName()).log(Level.SEVERE, null, ex);
            }

        }//end if


    }//end loadImage

    /**
     * Derives scaleFactor, the displayed size and the centering offsets that fit the photo inside
     * a panel of the given size.
     */
    private void sizeImage(int panelWidth, int panelHeight) {
        double photoWidth = bimage.getWidth();
        double photoHeight = bimage.getHeight();

        //   setup  transform photo scale to fit into panel
        double widthScale = panelWidth / photoWidth;
        double heightScale = panelHeight / photoHeight;

        // The smaller ratio is the tighter dimension, so scaling by it keeps the whole photo
        // inside the panel without changing its proportions.
        scaleFactor = Math.min(widthScale, heightScale);

        if (scaleFactor < 1) {

            horizontalDistanceDouble = 0;
            verticalDistanceDouble = 0;
            newWidthDouble = 0;
            newHeightDouble = 0;

            // The two conditions are complementary, so exactly one branch runs; the dimension with
            // the larger ratio has room to spare and is centered along that axis.
            if (widthScale > heightScale) {
                newWidthDouble = photoWidth * scaleFactor;
                newHeightDouble = photoHeight * scaleFactor;

                if (panelWidth > newWidthDouble) {
                    horizontalDistanceDouble = (panelWidth - newWidthDouble) / 2;
                }
            }// end if (widthScale > heightScale)

            if (heightScale >= widthScale) {
                newHeightDouble = photoHeight * scaleFactor;
                newWidthDouble = photoWidth * scaleFactor;
                if (panelHeight > newHeightDouble) {
                    verticalDistanceDouble = (panelHeight - newHeightDouble) / 2;
                }
            }//end if

            // Casting truncates toward zero, so sizes and offsets can each be up to one pixel
            // smaller than the exact values.
            newWidth = (int) newWidthDouble;
            newHeight = (int) newHeightDouble;
            horizontalDistance = (int) horizontalDistanceDouble;
            verticalDistance = (int) verticalDistanceDouble;

        } else {

            // A photo that already fits keeps its native size; for example, a 400 by 300 photo
            // gives ratios of 2 and 2, so the factor is forced to 1 and the offsets become 200 and
            // 150.
            scaleFactor = 1;
            newWidth = (int) photoWidth;
            newHeight = (int) photoHeight;
            if (photoWidth < panelWidth) {
                horizontalDistance = (panelWidth - (int) photoWidth) / 2;
            }
            if (photoHeight < panelHeight) {
                verticalDistance = (panelHeight - (int) photoHeight) / 2;
            }

        }//end

    }//end sizeImage

    void setHotRectangles(Rectangle[] graphicHotRectangleCoordinates) {
        this.graphicHotRectangleCoordinates = graphicHotRectangleCoordinates;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {}

    /**
     * The casts in these handlers rely on the listener being added only to choice areas.
     */
    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        ChoiceAreaPanel panel = (ChoiceAreaPanel) mouseEvent.getSource();
        panel.setBoxColor(hilightColor);
        imagePanel.repaint();
    }//end mouseEntered

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {}

    /**
     * Selection is single choice: every area is cleared and only the clicked one is marked.
     */
    @Override
    public void mouseClicked(MouseEvent mouseEvent) {

        ChoiceAreaPanel choiceAreaPanel;
        for (int i = 0; i < choiceAreaPanels.length; i++) {
            choiceAreaPanel = choiceAreaPanels[i];

            choiceAreaPanel.setSelected(false);
            choiceAreaPanel.setBoxColor(normalColor);

        }//end

        ChoiceAreaPanel panel = (ChoiceAreaPanel) mouseEvent.getSource();
        panel.setSelected(true);
        panel.setBoxColor(selectedColor);

        imagePanel.repaint();

        // The list follows display order, as getAnswersChosen did when the areas were built.
        boolean[] answerList = new boolean[choiceAreaPanels.length];

        for (int i = 0; i < choiceAreaPanels.length; i++) {
            answerList[i] = choiceAreaPanels[i].isSelected();
        }//end

        // The answers are stored before the mediator is notified, so the mediator sees the new
        // selection.
        userSession.getActiveQuestionJavaBean().updateAnswers(answerList);
        mediator_Exam.graphicChoiceSelected();
        // selectionText exists here because listeners are only added when hasGraphicForChoices
        // built the label.
        selectionText.setText("Your answer selection is in dark blue.");

    }//end mouseClicked

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        // Restores the color from the selected flag, undoing the yellow hover color.
        ChoiceAreaPanel panel = (ChoiceAreaPanel) mouseEvent.getSource();
        if (panel.isSelected()) {
            panel.setBoxColor(selectedColor);
        } else {
            panel.setBoxColor(normalColor);

        }

        imagePanel.repaint();
    }

    /**
     * Declared final because the constructor calls it.
     */
    public final void initializeFrame() {
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                // Closing the window and pressing Close both go through exitForm, which leaves the
                // closing work to the mediator.
                exitForm();
            }//end windowClosing

            @Override
            public void windowLostFocus(WindowEvent e) {
            }//end

            @Override
            public void windowActivated(WindowEvent e) {
                // Redraws the image and the boxes each time the dialog becomes active again.
                imagePanel.repaint();
            }

            @Override
            public void windowGainedFocus(WindowEvent e) {
            }//end
        });//end this.addWindowListener
    }//end initializeFrame

    public void exitForm() {
       mediator_Exam.closeGraphicWindow();
    }// end exitForm

    /*==================================================================================*\
    PRIVATE CLASSES
    \*==================================================================================*/
    private static class ChoiceAreaPanel extends javax.swing.JPanel
    {

        /**
         * Always 0 in this dialog, as passed by initComponents.
         */
        private int orderNumber;
        /**
         * This panel is transparent and paints nothing itself; ImagePanel reads this color to draw
         * the box over the photo.
         */
        private Color boxColor;
        /**
         * Kept separately from the color, since hovering changes the color without changing the
         * selection.
         */
        private boolean selected;

        /**
         * Holds the unscaled rectangle from the question, while the panel's bounds hold the scaled
         * one.
         */
        private Rectangle choicesRectForGraphic;

        public ChoiceAreaPanel(int displayNumber, Color normalColor) {
            orderNumber = displayNumber;
            boxColor = normalColor;
            selected = false;
        }//end ChoiceAreaPanel

        public void setChoicesRectForGraphic(Rectangle choicesRectForGraphic) {
            this.choicesRectForGraphic = choicesRectForGraphic;
        }

        public Rectangle getChoicesRectForGraphic() {
            return choicesRectForGraphic;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public Color getBoxColor() {
            return boxColor;
        }

        public void setBoxColor(Color color) {
            boxColor = color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean value) {
            selected = value;
        }

    }//end private class

    /**
     * An inner class, so it reads the dialog's bimage, hasGraphicForChoices and choiceAreaPanels
     * directly.
     */
    class ImagePanel extends JPanel {

        AffineTransform at = new AffineTransform();
        AffineTransformOp aop;
        Color thisColor;

        double width;
        double height;
        int panelWidth;
        int panelHeight;

        public ImagePanel(int panelWidth, int panelHeight, Color backgroundColor) {
            this.panelWidth = panelWidth;
            this.panelHeight = panelHeight;

            // Records the photo size before scaling, so the panel must be built after loadImage
            // has set bimage.
            width = JDialog_GraphicWindow.this.bimage.getWidth();
            height = JDialog_GraphicWindow.this.bimage.getHeight();

            thisColor = Color.white;
            setOpaque(true);
        }  //end ImagePanel constructor

        @Override
        public void update(Graphics g) {

            // Clears the panel to its background before painting, so nothing from an earlier frame
            // remains.
            g.clearRect(0, 0, getWidth(), getHeight());
            paint(g);

        }//end update

        public void setPhotoScale(double scaleFactor) {
            // The scale is combined with whatever the transform already holds, so a second call
            // would scale the photo again by the same factor.
            at.scale(scaleFactor, scaleFactor);
            aop = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
            // Filtering into a null target makes a new image sized to the transformed bounds, with
            // bicubic interpolation between pixels.
            JDialog_GraphicWindow.this.bimage = aop.filter(JDialog_GraphicWindow.this.bimage, null);
        }

        @Override
        public void paint(Graphics g)
        {

            g.clearRect(0, 0, getWidth(), getHeight());

            g.setColor(thisColor);
            // Drawn at the panel's origin; white fills any transparent pixels.
            g.drawImage(bimage, 0, 0, thisColor, this);

            // Boxes come after the image so they sit on top of it; the choice areas themselves are
            // not painted here and only take mouse events.
            if (hasGraphicForChoices) {
                drawChoiceAreaBoxes(g);
            }

        }//end paint

        /**
         * Draws each box as four 4-pixel strips along the inside edges of its area; for example,
         * an area at (100, 50) of 60 by 40 gets a bottom strip at y 86 and a right strip at x 156.
         */
        public void drawChoiceAreaBoxes(Graphics g)
        {
            int rectX;
            int rectY;
            int rectWidth;
            int rectHeight;

            ChoiceAreaPanel choiceAreaPanel;
            Color boxColor;


            for (int i = 0; i < choiceAreaPanels.length; i++) {
                choiceAreaPanel = choiceAreaPanels[i];

                boxColor = choiceAreaPanel.getBoxColor();
                g.setColor(boxColor);

                // The area's bounds are the choice rectangle scaled with the photo, so the box
                // lies where the area takes the clicks.
                rectY = choiceAreaPanel.getY();
                rectX = choiceAreaPanel.getX();
                rectWidth = choiceAreaPanel.getWidth();
                rectHeight = choiceAreaPanel.getHeight();

                g.fillRect(rectX, rectY, rectWidth, 4);
                g.fillRect(rectX, rectY, 4, rectHeight);
                g.fillRect(rectX, rectY + rectHeight - 4, rectWidth, 4);
                g.fillRect(rectX + rectWidth - 4, rectY, 4, rectHeight);

            }//end for

        }//end drawChoiceAreaBoxes
    }//end ImagePanel

}//end class
