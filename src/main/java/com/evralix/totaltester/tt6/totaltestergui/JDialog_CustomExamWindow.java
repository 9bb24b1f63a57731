/*
 * Each time the dialog is shown, setVisible calls loadSelection, which rebuilds one ticked
 * checkbox per offered objective and fills the spinners. The shared startEnabler on those boxes
 * and on rb_adaptive, together with the spinner's change listener, calls updateStartEnabled, so
 * Start is enabled only for a usable setup. On Start, btn_startActionPerformed trims the
 * mediator's even-weights filter map to the ticked objectives and stores the ticked IDs and their
 * names. It then passes the mode code, question count, filters and time limit to
 * mediatorMain.newExam. Start reads suiteAbbreviation and offeredObjectives, which only
 * loadSelection sets, so the dialog must have been shown before Start can work.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.google.common.collect.HashBiMap;
import com.evralix.totaltester.tt.datajavabeans.ObjectiveJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteExamJavaBean_Abstract_v6;
import com.evralix.totaltester.tt.datajavabeans.SuiteJavaBean_Abstract_v3;
import com.evralix.totaltester.tt.datajavabeans.SuiteVO;
import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

/**
 * Modeless dialog where the user builds a custom exam for the pack and exam chosen in the welcome
 * dialog: the mode, the objectives to draw from, the number of questions and the time limit. It
 * reads the selection from the user session each time it is shown, and the mediator starts the
 * exam.
 */
public class JDialog_CustomExamWindow extends JDialog implements Constants {

    /**
     * Supplies the user session and the even objective weights, takes the filter-name lookup, and
     * starts the exam.
     */
    private final Mediator_Main mediatorMain;
    private final UserSession userSession;
    /**
     * Set by loadSelection and read on Start, where it picks which suite's even weights to
     * request.
     */
    private String suiteAbbreviation;
    /**
     * Objective checkboxes keyed by objective ID, for the exam shown now.
     */
    private HashMap<Integer, JCheckBox> objectiveBoxes = new HashMap<Integer, JCheckBox>();
    /**
     * Replaced on every load; it gives the checkbox labels and, on Start, the names stored for the
     * ticked objective IDs.
     */
    private HashMap<Integer, ObjectiveJavaBean_Abstract_v3> offeredObjectives;
    /**
     * Re-checks Start whenever an objective or the adaptive mode is ticked or cleared.
     */
    private final java.awt.event.ItemListener startEnabler = new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent evt) {
            updateStartEnabled();
        }
    };

    public JDialog_CustomExamWindow(Mediator_Main mediatorMain, java.awt.Container frame) {
        // The false makes the dialog modeless. The cast throws ClassCastException if the container
        // is not a Frame. The empty title is replaced by setTitle in initComponents.
        super((java.awt.Frame) frame, "", false);
        this.mediatorMain = mediatorMain;
        this.userSession = mediatorMain.getUserSession();
        mediatorMain.registerCustomExamWindow(this);
        initComponents();
        // This follows the pack at the end of initComponents, so centring uses the dialog's real
        // size.
        this.setLocationRelativeTo(frame);
    }

    /**
     * Reads the selected pack and exam before the dialog appears.
     */
    @Override
    public void setVisible(boolean visible) {
        // The reload runs before super.setVisible, so the dialog appears already filled. Hiding
        // skips it, and showing an already visible dialog reloads it again.
        if (visible) {
            loadSelection();
        }
        super.setVisible(visible);
    }

    /**
     * Fills the dialog from the user session: the objectives of the chosen suite exam, or of every
     * suite exam for the Combined Exam, and the default question count and time limit.
     */
    private void loadSelection() {
        suiteAbbreviation = userSession.getSelectedSuiteAbbreviation();
        int suiteExamID = userSession.getSelectedSuiteExamID();
        SuiteVO suiteVO = userSession.getSuiteVO(suiteAbbreviation);
        SuiteJavaBean_Abstract_v3 suiteJavaBean = suiteVO.getSuiteJavaBean();
        SuiteExamJavaBean_Abstract_v6 selectedSuiteExam = null;

        // ID -1 takes every objective of the suite and leaves selectedSuiteExam null, which forces
        // the fallback defaults below.
        if (suiteExamID == -1) {
            offeredObjectives = suiteJavaBean.getObjectiveObjects();
        } else {
            offeredObjectives = suiteJavaBean.getExamObjectiveObjectsSingleExamSuite(suiteExamID);
            selectedSuiteExam = suiteJavaBean.getSuiteExamObjects(suiteExamID);
        }
        lbl_examName.setText(suiteJavaBean.getSuiteName() + " (" + userSession.getSelectedSuiteExamAbbr() + ")");

        // Same defaults as the welcome dialog's quick exams.
        if ((selectedSuiteExam != null) && (selectedSuiteExam.getVersion() > 6)) {
            spn_numQuestions.setValue(selectedSuiteExam.getDefaultQuestionNum());
            spn_timeLimit.setValue(selectedSuiteExam.getDefaultTimeLimit());
        } else {
            spn_numQuestions.setValue(suiteVO.getExamJavaBeans(1).getDefaultNumberOfQuestions());
            spn_timeLimit.setValue(suiteVO.getExamJavaBeans(1).getTimeAllowed());
        }

        // Hidden for suites without adaptive exams.
        rb_adaptive.setVisible(suiteJavaBean.isContainsAdaptive());
        // Resetting the mode on every load means a hidden adaptive button cannot stay selected
        // from an earlier suite, because the ButtonGroup clears the other two.
        rb_withAssistance.setSelected(true);

        // Drops the boxes of the previous selection from both the panel and the map, so no stale
        // objective can be ticked or read on Start.
        pnl_objectives.removeAll();
        objectiveBoxes.clear();
        // The TreeSet orders the boxes by ascending ID whatever the HashMap order; keys {7, 2, 5}
        // give boxes for 2, 5, 7. Every box starts ticked.
        for (int objectiveID : new TreeSet<Integer>(offeredObjectives.keySet())) {
            JCheckBox box = new JCheckBox(offeredObjectives.get(objectiveID).getObjectiveText(), true);
            box.addItemListener(startEnabler);
            objectiveBoxes.put(objectiveID, box);
            pnl_objectives.add(box);
        }
        // The panel's children changed inside a scroll pane, so it must be laid out again. pack
        // then resizes the dialog to the new content.
        pnl_objectives.revalidate();
        // The boxes were created ticked before the listener was added, so no item event fired and
        // Start must be checked here.
        updateStartEnabled();
        pack();
    }

    /**
     * The ticked objective IDs, in ascending order.
     */
    private List<Integer> getTickedObjectiveIDs() {
        List<Integer> ticked = new ArrayList<Integer>();
        // Sorting the keys gives ascending IDs; with no boxes or none ticked the list is empty.
        for (int objectiveID : new TreeSet<Integer>(objectiveBoxes.keySet())) {
            if (objectiveBoxes.get(objectiveID).isSelected()) {
                ticked.add(objectiveID);
            }
        }
        return ticked;
    }

    /**
     * Start needs at least one ticked objective and a question count above zero; an adaptive exam
     * takes neither.
     */
    private void updateStartEnabled() {
        // Adaptive mode enables Start alone. Otherwise, two ticked objectives with a count of 0
        // leave it disabled, while one ticked objective with a count of 1 enables it. The cast
        // holds because the spinner model is built from int values.
        boolean valid = rb_adaptive.isSelected()
                || (!getTickedObjectiveIDs().isEmpty() && ((Integer) spn_numQuestions.getValue()) > 0);
        btn_start.setEnabled(valid);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        modeGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jPanel_Settings = new javax.swing.JPanel();
        lbl_examName = new javax.swing.JLabel();
        rb_withAssistance = new javax.swing.JRadioButton();
        rb_withoutAssistance = new javax.swing.JRadioButton();
        rb_adaptive = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnl_objectives = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        spn_numQuestions = new javax.swing.JSpinner();
        jLabel5 = new javax.swing.JLabel();
        spn_timeLimit = new javax.swing.JSpinner();
        btn_start = new javax.swing.JButton();
        btn_cancel = new javax.swing.JButton();

        // Closing only hides the dialog, so the same instance is reused and reloaded on the next
        // show.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Custom Exam");
        setName("Custom Exam"); // NOI18N
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(31, 73, 125));
        jPanel1.setPreferredSize(new java.awt.Dimension(10, 50));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 24));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText("Customize Your Exam");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addGap(26, 26, 26))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        lbl_examName.setFont(new java.awt.Font("Tahoma", 1, 12));

        modeGroup.add(rb_withAssistance);
        rb_withAssistance.setSelected(true);
        rb_withAssistance.setText("Custom exam with assistance");
        modeGroup.add(rb_withoutAssistance);
        rb_withoutAssistance.setText("Custom exam without assistance");
        modeGroup.add(rb_adaptive);
        rb_adaptive.setText("Adaptive exam");
        // Leaving adaptive mode deselects this button through the group and fires an item event,
        // so Start is rechecked on any switch into or out of it.
        rb_adaptive.addItemListener(startEnabler);

        jLabel3.setText("Objectives:");

        // Stacks the checkboxes vertically; the scroll pane's fixed preferred size lets long
        // objective lists scroll instead of growing the dialog.
        pnl_objectives.setLayout(new javax.swing.BoxLayout(pnl_objectives, javax.swing.BoxLayout.Y_AXIS));
        jScrollPane1.setViewportView(pnl_objectives);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(460, 180));

        jLabel4.setText("Number of questions:");
        // The range is 0 to 9999 in steps of 1 and starts at 0, which is why Start also checks for
        // a count above zero.
        spn_numQuestions.setModel(new javax.swing.SpinnerNumberModel(0, 0, 9999, 1));
        // A count changed to or from 0 changes whether Start may be enabled.
        spn_numQuestions.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                updateStartEnabled();
            }
        });

        jLabel5.setText("Time limit in minutes (0 = unlimited):");
        spn_timeLimit.setModel(new javax.swing.SpinnerNumberModel(0, 0, 9999, 1));

        btn_start.setMnemonic('s');
        btn_start.setText("Start");
        btn_start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_startActionPerformed(evt);
            }
        });

        btn_cancel.setText("Cancel");
        btn_cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_cancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel_SettingsLayout = new javax.swing.GroupLayout(jPanel_Settings);
        jPanel_Settings.setLayout(jPanel_SettingsLayout);
        jPanel_SettingsLayout.setHorizontalGroup(
            jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_SettingsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbl_examName)
                    .addComponent(rb_withAssistance)
                    .addComponent(rb_withoutAssistance)
                    .addComponent(rb_adaptive)
                    .addComponent(jLabel3)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel_SettingsLayout.createSequentialGroup()
                        .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(spn_numQuestions, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(spn_timeLimit, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_SettingsLayout.createSequentialGroup()
                        .addComponent(btn_start, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btn_cancel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel_SettingsLayout.setVerticalGroup(
            jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_SettingsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbl_examName)
                .addGap(12, 12, 12)
                .addComponent(rb_withAssistance)
                .addComponent(rb_withoutAssistance)
                .addComponent(rb_adaptive)
                .addGap(12, 12, 12)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(spn_numQuestions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(spn_timeLimit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel_SettingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btn_start)
                    .addComponent(btn_cancel))
                .addContainerGap())
        );

        getContentPane().add(jPanel_Settings, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds the filter map from the even-weights map (key 0 = 1, spread over the objectives) kept
     * to the ticked objectives, names the filters for the exam splash and starts the exam.
     */
    private void btn_startActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_startActionPerformed
        // Adaptive maps to code 3, without assistance to 6, and otherwise, with assistance, to 5.
        int examMode = rb_adaptive.isSelected() ? 3 : (rb_withoutAssistance.isSelected() ? 6 : 5);
        List<Integer> tickedObjectiveIDs = getTickedObjectiveIDs();
        HashMap<Integer, Integer> filterMap = mediatorMain.getAllObjectivesEvenWeights(suiteAbbreviation);
        HashBiMap<String, Integer> filterNames = HashBiMap.create();
        // The loop runs over a sorted copy of the keys, so removing entries from filterMap inside
        // it cannot break the iteration.
        SortedSet<Integer> filterIDs = new TreeSet<Integer>(filterMap.keySet());

        for (int filterID : filterIDs) {
            // Key 0 is always kept. With keys {0, 1, 2, 3} and ticked [1, 3], only 2 is removed,
            // leaving {0, 1, 3}.
            if ((filterID != 0) && !tickedObjectiveIDs.contains(filterID)) {
                filterMap.remove(filterID);
            }
        }
        for (int objectiveID : tickedObjectiveIDs) {
            // If two ticked objectives share the same text, the name ends up mapped only to the
            // later, higher ID.
            filterNames.forcePut(offeredObjectives.get(objectiveID).getObjectiveText(), objectiveID);
        }
        // The ticked IDs and the name lookup are both stored before newExam is called.
        userSession.setSelectedObjectiveIDs(tickedObjectiveIDs);
        mediatorMain.setFilterNameLookup(filterNames);
        // An adaptive exam runs with the settings' time allowed, so the splash shows that one.
        long timeLimit = rb_adaptive.isSelected() ? userSession.getTotalTesterJavaBean().getAdaptiveTimeAllowed()
                : ((Integer) spn_timeLimit.getValue()).longValue();
        // The spinner's count is passed even in adaptive mode, where Start does not require it to
        // be above zero.
        mediatorMain.newExam(examMode, (Integer) spn_numQuestions.getValue(), filterMap, timeLimit);
    }//GEN-LAST:event_btn_startActionPerformed

    private void btn_cancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_cancelActionPerformed
        // Cancel only hides the dialog; neither the session nor the mediator is changed.
        setVisible(false);
    }//GEN-LAST:event_btn_cancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btn_cancel;
    private javax.swing.JButton btn_start;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel_Settings;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbl_examName;
    private javax.swing.ButtonGroup modeGroup;
    private javax.swing.JPanel pnl_objectives;
    private javax.swing.JRadioButton rb_adaptive;
    private javax.swing.JRadioButton rb_withAssistance;
    private javax.swing.JRadioButton rb_withoutAssistance;
    private javax.swing.JSpinner spn_numQuestions;
    private javax.swing.JSpinner spn_timeLimit;
    // End of variables declaration//GEN-END:variables
}
