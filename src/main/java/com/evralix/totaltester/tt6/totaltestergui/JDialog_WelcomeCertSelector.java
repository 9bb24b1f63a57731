/*
 * Shows a modeless dialog where the user picks an installed question pack from a list, then an
 * exam from a combo box, and starts a practice, simulation or custom exam through Mediator_Main.
 * Picking a pack asks the mediator for its abbreviation and starts a new suite. buildSuiteExamsCB
 * then fills the combo box from that pack's exam beans, and updateUIforSuiteExam writes the chosen
 * exam ID and abbreviation into the shared UserSession and updates the buttons, menu item, guide
 * text and question total. The exam buttons read that session ID back, so they rely on
 * updateUIforSuiteExam having run for the current choice. suiteVO, suiteExamObjects and
 * suiteExamIDLookup are rebuilt together for each pack and must match the current combo box model.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.google.common.collect.HashBiMap;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

/**
 * The public methods setjList_Suites, setBtnsEnabled and buildSuiteExamsCB are the entry points
 * for outside callers. The private handlers react to Swing events and rely on the state those
 * methods leave behind.
 */
public class JDialog_WelcomeCertSelector extends JDialog implements Constants {

    /**
     * Shared session taken from the mediator. The selected exam ID and abbreviation are written
     * here, and the quick exam handlers read them back.
     */
    private final UserSession userSession;
    private final Mediator_Main mediatorMain;
    /**
     * Current combo box model, replaced whole on each buildSuiteExamsCB call rather than edited in
     * place.
     */
    private DefaultComboBoxModel<String> suiteExamsCB;
    /**
     * Exam beans of the current pack, keyed by exam ID. This is replaced when a new pack is
     * chosen, and the exam handlers look IDs up in it.
     */
    private HashMap<Integer, SuiteExamJavaBean_Abstract_v6> suiteExamObjects;
    /**
     * Maps each combo box entry text, such as "(A) Alpha", to its exam ID. The entry text is the
     * only link from a combo box selection back to an ID, because sorting changes the entry order.
     */
    private HashBiMap<String, Integer> suiteExamIDLookup;
    /**
     * Text shown in the guide area. It is rebuilt by each handler before being pushed to
     * ta_guideText.
     */
    private String guideText;
    /**
     * Index of the last valid pack selection, starting at 0. It is used to reselect a pack when
     * the list selection is cleared, so the dialog always keeps a pack chosen.
     */
    private int lastSelectedSuiteIndex;
    /**
     * Comma-separated abbreviations of every exam in the current pack, used to label the combined
     * exam entry.
     */
    private String combinedSuiteExam;
    /**
     * Value object of the current pack, used by the quick exam handlers for its exam beans and the
     * older default settings.
     */
    private SuiteVO suiteVO;

    public JDialog_WelcomeCertSelector(Mediator_Main mediatorMain, java.awt.Container frame) {
        // The container is cast to Frame, so the caller must pass a Frame, or the cast throws
        // ClassCastException. The false argument makes the dialog modeless, so the main window
        // stays usable.
        super((java.awt.Frame) frame, "", false);
        this.mediatorMain = mediatorMain;
        this.userSession = mediatorMain.getUserSession();
        // The dialog registers with the mediator before its components exist. The suite list is
        // requested only after initComponents, when jList_Suites has been built.
        mediatorMain.registerWelcomeCertSelector(this);
        initComponents();
        guideText = "To get started, please choose a question pack from the list on the left.";
        ta_guideText.setText(guideText);
        // Asks the mediator to supply the pack list. This must follow initComponents, because
        // filling the list needs jList_Suites to exist.
        mediatorMain.setSuitesList();
        this.setLocationRelativeTo(frame);
    }

    /**
     * Replaces the whole list contents. Selection changes caused by this still go through
     * jList_SuitesValueChanged.
     */
    public void setjList_Suites(Vector<String> suiteList) {
        jList_Suites.setListData(suiteList);
    }

    /**
     * Switches only the practice and simulation buttons. The custom exam button is handled
     * separately because it stays usable for the combined exam.
     */
    public void setBtnsEnabled(boolean isEnabled) {
        btn_quickPracticeExam.setEnabled(isEnabled);
        btn_quickFinalExam.setEnabled(isEnabled);
    }

    /**
     * Builds the combo box for one pack. For a pack with several exams the entries are the prompt,
     * the sorted exam entries, and a combined entry. A pack with one exam gets just that entry,
     * and the combo box is disabled.
     */
    public void buildSuiteExamsCB(String suiteAbbreviation) {
        Vector<String> suiteExamCbOptions = new Vector<>();
        boolean cbTestNameEnableState;

        suiteVO = userSession.getSuiteVO(suiteAbbreviation);
        suiteExamObjects = suiteVO.getSuiteJavaBean().getSuiteExamObjects();
        // A fresh map per pack, so IDs from the previous pack cannot be found through old entry
        // text.
        suiteExamIDLookup = HashBiMap.create();
        // Iterates exam IDs in ascending order, so combinedSuiteExam lists abbreviations by ID.
        // For example, IDs 2->"B" and 1->"A" give "A, B".
        SortedSet<Integer> suiteExams = new TreeSet<>(suiteExamObjects.keySet());
        combinedSuiteExam = "";
        for (int suiteExamID : suiteExams) {
            String suiteExamName = suiteExamObjects.get(suiteExamID).getSuiteExamName();
            String suiteExamAbbr = suiteExamObjects.get(suiteExamID).getSuiteExamAbbreviation();
            // Entry text is "(abbreviation) name", for example "(A) Alpha". The same text is the
            // key used in suiteExamIDLookup, so the two must be built from identical strings.
            String comboBoxEntry = "(" + suiteExamAbbr + ") " + suiteExamName;
            suiteExamCbOptions.add(comboBoxEntry);
            suiteExamIDLookup.put(comboBoxEntry, suiteExamID);
            combinedSuiteExam += (suiteExamAbbr + ", ");
        }
        // Removes the trailing ", " added by the loop. For example, "A, B, " becomes "A, B".
        combinedSuiteExam = combinedSuiteExam.substring(0, combinedSuiteExam.length() - 2);
        if (suiteExamCbOptions.size() > 1) {
            // Sorting by entry text orders exams by abbreviation. The prompt is inserted at index
            // 0 and the combined entry is appended after the sort, so they stay first and last.
            // updateUIforSuiteExam relies on those positions.
            Collections.sort(suiteExamCbOptions);
            suiteExamCbOptions.add(0, "Please select an exam:");
            // The combined entry, for example "(A, B) Combined Exam", is not in suiteExamIDLookup.
            // It is recognised only by being the last item.
            suiteExamCbOptions.add("(" + combinedSuiteExam + ") Combined Exam");
            cbTestNameEnableState = true;
        } else {
            // With one exam, no prompt or combined entry is added. The combo box is disabled,
            // which updateUIforSuiteExam uses to treat index 0 as a real exam.
            cbTestNameEnableState = false;
        }
        suiteExamsCB = new DefaultComboBoxModel<>(suiteExamCbOptions);
        cb_testName.setModel(suiteExamsCB);
        cb_testName.setEnabled(cbTestNameEnableState);
    }

    /**
     * Chooses one of three states from the combo box index and whether the box is enabled. It then
     * updates the session, the buttons, the custom exam menu item, the question total and the
     * guide text together.
     */
    private void updateUIforSuiteExam() {
        int selectedSuiteExam = cb_testName.getSelectedIndex();
        int suiteExamID;
        int suiteExamQuestionTotals;

        // The last index means the combined exam only while the box is enabled. With three exams
        // the items are the prompt at 0, exams at 1 to 3, and combined at 4, out of 5 items.
        if ((selectedSuiteExam == (cb_testName.getItemCount() - 1)) && cb_testName.isEnabled()) {
            // The combined exam and the prompt both store ID -1. Only the abbreviation, "Combined"
            // or empty, tells them apart in the session.
            userSession.setSelectedSuiteExamID(-1);
            userSession.setSelectedSuiteExamAbbr("Combined");
            btn_customExam.setEnabled(true);
            // Quick exams are turned off for the combined exam, and only the custom exam route
            // remains available.
            setBtnsEnabled(false);
            Mediator_Main.setCustomExamMenuItemEnabled(true);
            updateQuestionTotalLabel(-1);

            guideText = "You have chosen the combined exam. ";
            guideText += "Please select the Customize Exam button below.";
        } else if ((selectedSuiteExam == 0) && cb_testName.isEnabled()) {
            userSession.setSelectedSuiteExamID(-1);
            userSession.setSelectedSuiteExamAbbr("");
            btn_customExam.setEnabled(false);
            setBtnsEnabled(false);
            Mediator_Main.setCustomExamMenuItemEnabled(false);
            updateQuestionTotalLabel(-1);

            guideText = "You have chosen the " + jList_Suites.getSelectedValue() + " question pack. ";
            guideText += "Please select an exam from the menu above.";
        } else {
            suiteExamID = suiteExamIDLookup.get(cb_testName.getSelectedItem().toString());
            suiteExamQuestionTotals = suiteExamObjects.get(suiteExamID).getTotalQuestionNum();
            userSession.setSelectedSuiteExamID(suiteExamID);
            userSession.setSelectedSuiteExamAbbr(suiteExamObjects.get(suiteExamID).getSuiteExamAbbreviation());
            btn_customExam.setEnabled(true);
            // This is the only branch that enables the quick exam buttons, so when they are
            // clicked the session holds a real exam ID.
            setBtnsEnabled(true);
            Mediator_Main.setCustomExamMenuItemEnabled(true);
            updateQuestionTotalLabel(suiteExamQuestionTotals);

            guideText = "You have chosen the " + cb_testName.getSelectedItem().toString() + " exam. ";
            guideText += "Please select one of the exam type buttons below.";
        }
        ta_guideText.setText(guideText);
    }

    /**
     * A negative total hides the whole panel. Zero or more is shown as text, so an exam with 0
     * questions still shows "0".
     */
    private void updateQuestionTotalLabel(int questionTotals) {
        if (questionTotals >= 0) {
            lblTotalNumQuestions.setText(Integer.toString(questionTotals));
            pnlQuestionsTotals.setVisible(true);
        } else {
            pnlQuestionsTotals.setVisible(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the components and lays them out: a coloured title strip at the north, the pack
        // list and store button on the left, and the exam choice, guide, question total and exam
        // buttons on the right.
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jPanel_ExamButtons = new javax.swing.JPanel();
        btn_quickPracticeExam = new javax.swing.JButton();
        btn_quickFinalExam = new javax.swing.JButton();
        btn_customExam = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList_Suites = new javax.swing.JList<String>();
        jLabel1 = new javax.swing.JLabel();
        cb_testName = new javax.swing.JComboBox<String>();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        ta_guideText = new javax.swing.JTextArea();
        btn_buyMoreQuestions = new javax.swing.JButton();
        pnlQuestionsTotals = new javax.swing.JPanel();
        lblQTLabel = new javax.swing.JLabel();
        lblTotalNumQuestions = new javax.swing.JLabel();

        // Closing the dialog disposes it rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Welcome to Total Tester");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setIconImage(null);
        setName("Welcome to Total Tester"); // NOI18N
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(31, 73, 125));
        jPanel1.setPreferredSize(new java.awt.Dimension(10, 50));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 24));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText("Welcome to Total Tester");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(255, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addGap(26, 26, 26))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        btn_quickPracticeExam.setMnemonic('p');
        btn_quickPracticeExam.setText("Practice Exam");
        btn_quickPracticeExam.setToolTipText("Take a test with available assistance.");
        // All three exam buttons start disabled, and updateUIforSuiteExam enables them only once
        // an exam choice is valid.
        btn_quickPracticeExam.setEnabled(false);
        btn_quickPracticeExam.setMaximumSize(new java.awt.Dimension(150, 20));
        btn_quickPracticeExam.setMinimumSize(new java.awt.Dimension(150, 20));
        btn_quickPracticeExam.setPreferredSize(new java.awt.Dimension(150, 20));
        btn_quickPracticeExam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_quickPracticeExamActionPerformed(evt);
            }
        });

        btn_quickFinalExam.setMnemonic('s');
        btn_quickFinalExam.setText("Exam Simulation");
        btn_quickFinalExam.setToolTipText("Take a test with no assistance.");
        btn_quickFinalExam.setEnabled(false);
        btn_quickFinalExam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_quickFinalExamActionPerformed(evt);
            }
        });

        btn_customExam.setMnemonic('c');
        btn_customExam.setText("Custom Exam");
        btn_customExam.setToolTipText("Customize your exam to focus your studies.");
        btn_customExam.setEnabled(false);
        btn_customExam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_customExamActionPerformed(evt);
            }
        });

        // Single selection keeps getSelectedValue and getSelectedIndex pointing to one pack, which
        // the handlers assume.
        jList_Suites.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList_Suites.setFixedCellWidth(200);
        jList_Suites.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_SuitesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList_Suites);

        jLabel1.setText("Installed Question Packs");

        // The starting model holds only the prompt and is disabled until buildSuiteExamsCB
        // replaces it for a pack.
        cb_testName.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Please select an exam:" }));
        cb_testName.setEnabled(false);
        // Each change of selection in the combo box reruns updateUIforSuiteExam.
        cb_testName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_testNameActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Guide"));

        jScrollPane2.setBorder(null);
        // Both scroll bars are turned off, so the guide text must fit the area's rows and columns.
        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // The guide text area takes the panel's background, is not editable and has no
        // highlighter, so it reads as a label while keeping word wrap.
        ta_guideText.setBackground(jPanel2.getBackground());
        ta_guideText.setColumns(20);
        ta_guideText.setEditable(false);
        ta_guideText.setFont(new java.awt.Font("Tahoma", 0, 12));
        ta_guideText.setLineWrap(true);
        ta_guideText.setRows(3);
        ta_guideText.setWrapStyleWord(true);
        ta_guideText.setAutoscrolls(false);
        ta_guideText.setHighlighter(null);
        jScrollPane2.setViewportView(ta_guideText);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btn_buyMoreQuestions.setText("Buy more question packs");
        btn_buyMoreQuestions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_buyMoreQuestionsActionPerformed(evt);
            }
        });

        // The question total panel starts hidden and is shown only by updateQuestionTotalLabel
        // with a total of zero or more.
        pnlQuestionsTotals.setVisible(false);

        lblQTLabel.setText("Total number of questions:");

        lblTotalNumQuestions.setToolTipText("");

        javax.swing.GroupLayout pnlQuestionsTotalsLayout = new javax.swing.GroupLayout(pnlQuestionsTotals);
        pnlQuestionsTotals.setLayout(pnlQuestionsTotalsLayout);
        pnlQuestionsTotalsLayout.setHorizontalGroup(
            pnlQuestionsTotalsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlQuestionsTotalsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblQTLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTotalNumQuestions, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlQuestionsTotalsLayout.setVerticalGroup(
            pnlQuestionsTotalsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlQuestionsTotalsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lblQTLabel)
                .addComponent(lblTotalNumQuestions))
        );

        // The content panel puts the list and store button in the left column, and the combo box,
        // guide, question total and buttons in the right column. The 57-pixel button heights and
        // 150-pixel widths are fixed here.
        javax.swing.GroupLayout jPanel_ExamButtonsLayout = new javax.swing.GroupLayout(jPanel_ExamButtons);
        jPanel_ExamButtons.setLayout(jPanel_ExamButtonsLayout);
        jPanel_ExamButtonsLayout.setHorizontalGroup(
            jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                        .addGroup(jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jScrollPane1)
                            .addComponent(btn_buyMoreQuestions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                                .addComponent(btn_quickFinalExam, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(btn_customExam, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(cb_testName, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btn_quickPracticeExam, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(pnlQuestionsTotals, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_ExamButtonsLayout.setVerticalGroup(
            jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                        .addComponent(cb_testName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlQuestionsTotals, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 67, Short.MAX_VALUE)
                        .addComponent(btn_quickPracticeExam, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(jPanel_ExamButtonsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btn_quickFinalExam, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btn_customExam, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel_ExamButtonsLayout.createSequentialGroup()
                        .addComponent(jScrollPane1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btn_buyMoreQuestions)))
                .addContainerGap())
        );

        getContentPane().add(jPanel_ExamButtons, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes set above. The dialog is not resizable, so
        // that size is final.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts a quick practice exam, passed to newExam as mode 1, for the exam ID stored in the
     * session. Exam beans above version 6 supply their own time limit and question count. Older
     * ones fall back to the suite's exam bean at index 1.
     */
    private void btn_quickPracticeExamActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_quickPracticeExamActionPerformed
        String suiteAbr = mediatorMain.getAbbreviationFromSuiteName(jList_Suites.getSelectedValue());
        int timeAllowed;
        int defaultNumQuestions;
        // Relies on the session ID being a real exam, which holds because this button is enabled
        // only in the real-exam branch of updateUIforSuiteExam.
        SuiteExamJavaBean_Abstract_v6 selectedSuiteExam = suiteVO.getSuiteJavaBean().getSuiteExamObjects(userSession.getSelectedSuiteExamID());

        if (selectedSuiteExam.getVersion() > 6) {
            timeAllowed = selectedSuiteExam.getDefaultTimeLimit();
            defaultNumQuestions = selectedSuiteExam.getDefaultQuestionNum();
        } else {
            timeAllowed = suiteVO.getExamJavaBeans(1).getTimeAllowed();
            defaultNumQuestions = suiteVO.getExamJavaBeans(1).getDefaultNumberOfQuestions();
        }
        // The objective weights are looked up by pack abbreviation and exam ID, so the exam uses
        // the weighting of the chosen exam rather than of the whole pack.
        mediatorMain.newExam(1, defaultNumQuestions,
                mediatorMain.getObjectiveWeights(suiteAbr, userSession.getSelectedSuiteExamID()), timeAllowed);
    }//GEN-LAST:event_btn_quickPracticeExamActionPerformed

    private void btn_customExamActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_customExamActionPerformed
        // Opens the custom exam window. This button is the only way to start the combined exam,
        // which stores ID -1.
        mediatorMain.showCustomExamWindow();
    }//GEN-LAST:event_btn_customExamActionPerformed

    /**
     * Runs on every selection change in the pack list.
     */
    private void jList_SuitesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jList_SuitesValueChanged
        if (jList_Suites.getSelectedIndex() != -1) {
            // Any custom exam in progress is ended before the mediator switches to the new pack
            // and the combo box is rebuilt from it.
            mediatorMain.terminateCustomExam();
            String suiteAbr = mediatorMain.getAbbreviationFromSuiteName(jList_Suites.getSelectedValue());
            mediatorMain.newSuite(suiteAbr);
            buildSuiteExamsCB(suiteAbr);
            guideText = "You have chosen the " + jList_Suites.getSelectedValue() + " question pack. ";
            guideText += "Please select an exam from the menu above.";
            ta_guideText.setText(guideText);
            lastSelectedSuiteIndex = jList_Suites.getSelectedIndex();
        } else {
            // A cleared selection is put back to the last valid pack. This change fires this
            // handler again and takes the first branch.
            jList_Suites.setSelectedIndex(lastSelectedSuiteIndex);
        }
        // Runs in both branches so the session, buttons and question total match the combo box
        // after a pack change.
        updateUIforSuiteExam();
    }//GEN-LAST:event_jList_SuitesValueChanged

    /**
     * Same as the practice handler except that it starts mode 2, the exam simulation. Older beans
     * also read their defaults from the suite's exam bean at index 1.
     */
    private void btn_quickFinalExamActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_quickFinalExamActionPerformed
        String suiteAbr = mediatorMain.getAbbreviationFromSuiteName(jList_Suites.getSelectedValue());
        int timeAllowed;
        int defaultNumQuestions;
        SuiteExamJavaBean_Abstract_v6 selectedSuiteExam = suiteVO.getSuiteJavaBean().getSuiteExamObjects(userSession.getSelectedSuiteExamID());

        if (selectedSuiteExam.getVersion() > 6) {
            timeAllowed = selectedSuiteExam.getDefaultTimeLimit();
            defaultNumQuestions = selectedSuiteExam.getDefaultQuestionNum();
        } else {
            timeAllowed = suiteVO.getExamJavaBeans(1).getTimeAllowed();
            defaultNumQuestions = suiteVO.getExamJavaBeans(1).getDefaultNumberOfQuestions();
        }
        mediatorMain.newExam(2, defaultNumQuestions,
                mediatorMain.getObjectiveWeights(suiteAbr, userSession.getSelectedSuiteExamID()), timeAllowed);
    }//GEN-LAST:event_btn_quickFinalExamActionPerformed

    /**
     * Any selection in the combo box, including the prompt and the combined entry, goes through
     * the same three-way check.
     */
    private void cb_testNameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_testNameActionPerformed
        updateUIforSuiteExam();
    }//GEN-LAST:event_cb_testNameActionPerformed

    /**
     * Opens the store page in the system's default browser through java.awt.Desktop.
     */
    private void btn_buyMoreQuestionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_buyMoreQuestionsActionPerformed
        try {
            String urlStr = "http://www.vendor.example/store/category/practice-exams/";
            java.awt.Desktop.getDesktop().browse(java.net.URI.create(urlStr));
        } catch (IOException ex) {
            // A failed browser launch is only logged, under the main frame class's logger name,
            // and the dialog carries on.
            Logger.getLogger(JFrame_ApplicationMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btn_buyMoreQuestionsActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btn_buyMoreQuestions;
    private javax.swing.JButton btn_customExam;
    private javax.swing.JButton btn_quickFinalExam;
    private javax.swing.JButton btn_quickPracticeExam;
    /**
     * Its item positions carry meaning: with several exams, index 0 is the prompt and the last
     * index is the combined exam, and updateUIforSuiteExam relies on this.
     */
    private javax.swing.JComboBox<String> cb_testName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    /**
     * The selected value is the display name of the pack, which the mediator converts to an
     * abbreviation before any lookup.
     */
    private javax.swing.JList<String> jList_Suites;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel_ExamButtons;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblQTLabel;
    private javax.swing.JLabel lblTotalNumQuestions;
    /**
     * This panel is shown or hidden only through updateQuestionTotalLabel, together with
     * lblTotalNumQuestions.
     */
    private javax.swing.JPanel pnlQuestionsTotals;
    /**
     * Shows the current guideText and is rewritten after every pack or exam change.
     */
    private javax.swing.JTextArea ta_guideText;
    // End of variables declaration//GEN-END:variables
}
