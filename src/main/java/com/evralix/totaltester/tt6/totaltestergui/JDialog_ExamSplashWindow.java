/*
 * Shows a modal summary of a prepared exam and lets the user start it or go back. The constructor
 * registers the dialog with Mediator_Main, builds the widgets in initComponents, then fills them
 * in setExamSettings from the mediator's exam settings map and filter list. The mediator and its
 * UserSession are the shared state every step reads. Whether the session has zero questions is
 * checked in several places and switches the title colour, the heading text, the Start button's
 * enabled state and the Cancel button's label. Both buttons and the window close hand control back
 * to the mediator, which closes windows and opens the next screen.
 */
package com.evralix.totaltester.tt6.totaltestergui;

import com.evralix.totaltester.tt6.usersession.UserSession;
import com.evralix.totaltester.tt6.utilities.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class JDialog_ExamSplashWindow extends JDialog implements Constants {

    private final Mediator_Main mediatorMain;
    /**
     * Replaced, not merged, on each setExamSettings call and read by key: suite, suiteExamAbr,
     * isRequestExceeded, numAvailable, assistance and time.
     */
    private HashMap<String, String> examSettings;
    /**
     * Only its size is used here, to pick singular or plural wording when no questions are
     * available.
     */
    private ArrayList<String> examFilters;
    /**
     * Read by initComponents and both button handlers; its total question count decides the
     * zero-question layout.
     */
    private UserSession userSession;

    private JButton btn_cancel;
    private JButton btn_startExam;
    private JScrollPane jScrollPane2;
    private JLabel lbl_assistance;
    private JLabel lbl_assistanceName;
    private JLabel lbl_examName;
    private JLabel lbl_numAvailable;
    private JLabel lbl_numQuestionsName;
    private JLabel lbl_shortOnQuestionsWarning;
    private JLabel lbl_timeLimit;
    private JLabel lbl_timeLimitName;
    private JPanel pnl_bottom;
    private JPanel pnl_examFilters;
    private JPanel pnl_examSettings;
    private JPanel pnl_title;
    private JTable tbl_filters;

    /**
     * Creates new form ExamSplashWindow
     */
    public JDialog_ExamSplashWindow(Mediator_Main mediatorMain, Container frame) {
        // Passed as non-modal with an empty title, but initComponents later calls setModal(true)
        // and sets the title, so the dialog ends up modal. The cast throws ClassCastException if
        // frame is not a Frame.
        super((Frame) frame, "", false);
        mediatorMain.registerExamSplashWindow(this);
        this.userSession = mediatorMain.getUserSession();
        // Both fields must be set before initComponents, which reads userSession for the question
        // count and this mediatorMain field for the filter table rows.
        this.mediatorMain = mediatorMain;
        initComponents();
        // Runs after initComponents because it writes into the labels and the table that method
        // creates.
        setExamSettings();
        // Comes after the pack() call inside initComponents, so centring uses the final dialog
        // size.
        setLocationRelativeTo(frame);
    }

    /**
     * Public and final so it can be called again to refresh from the mediator. Each call re-reads
     * both the settings and the filters, but it does not change the title colour, the button state
     * or the Cancel label fixed in initComponents.
     */
    public final void setExamSettings() {
        this.examSettings = mediatorMain.getExamSettings();
        this.examFilters = mediatorMain.getFiltersInUse();

        if (userSession.getTotalNumberOfQuestions() == 0) {
            // A filter list of any size other than one, including zero, gets the plural wording.
            if (examFilters.size() == 1) {
                lbl_examName.setText("Sorry, the selected filter has no questions available.");
            } else {
                lbl_examName.setText("Sorry, the selected filters have no questions available.");
            }
        } else {
            // Example: suite A and suiteExamAbr B give "Your A B Exam is Ready". A missing key is
            // concatenated as the text null.
            lbl_examName.setText("Your " + examSettings.get("suite") + " " + examSettings.get("suiteExamAbr") + " Exam is Ready");
        }

        // Calling equals on the constant keeps a missing key null-safe. Only the exact string true
        // shows the warning; anything else, including absence, hides it.
        if ("true".equals(examSettings.get("isRequestExceeded"))) {
            lbl_shortOnQuestionsWarning.setVisible(true);
        } else {
            lbl_shortOnQuestionsWarning.setVisible(false);
        }

        lbl_numAvailable.setText(examSettings.get("numAvailable"));
        lbl_assistance.setText(examSettings.get("assistance"));

        // A time value of 45 displays as "45 min".
        lbl_timeLimit.setText(examSettings.get("time") + " min");

        // The row sorter exists only because initComponents enables setAutoCreateRowSorter. The
        // first toggle sorts the Filter column ascending, and each later call of this method
        // reverses that order.
        tbl_filters.getRowSorter().toggleSortOrder(0);
        // Gives the Filter column a 175-pixel preferred width, which the table's auto-resize then
        // works from.
        tbl_filters.getColumnModel().getColumn(0).setPreferredWidth(175);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnl_title = new JPanel();
        lbl_examName = new JLabel();
        pnl_examSettings = new JPanel();
        lbl_numQuestionsName = new JLabel();
        lbl_timeLimitName = new JLabel();
        lbl_assistanceName = new JLabel();
        lbl_timeLimit = new JLabel();
        lbl_assistance = new JLabel();
        lbl_shortOnQuestionsWarning = new JLabel();
        lbl_numAvailable = new JLabel();
        pnl_examFilters = new JPanel();
        jScrollPane2 = new JScrollPane();
        tbl_filters = new JTable();
        pnl_bottom = new JPanel();
        btn_startExam = new JButton();
        btn_cancel = new JButton();

        // The windowClosing listener below runs first, then this close operation disposes the
        // dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Exam Details");
        // Overrides the false modality passed to the super constructor.
        setModal(true);
        setName("Exam Splash"); // NOI18N
        // pack() at the end of this method takes this preferred size as the dialog's size.
        setPreferredSize(new Dimension(700, 350));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new BorderLayout(10, 10));

        // Dark red for an empty exam, dark blue otherwise. The colour is chosen once here, so
        // later setExamSettings calls do not recolour the title.
        if (userSession.getTotalNumberOfQuestions() == 0) {
            pnl_title.setBackground(new Color(153, 0, 0));
        } else {
            pnl_title.setBackground(new Color(31, 73, 125));
        }
        pnl_title.setPreferredSize(new Dimension(580, 50));

        // Style 1 is Font.BOLD, the same code used for the setting labels below.
        lbl_examName.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        lbl_examName.setForeground(new Color(255, 255, 255));
        // Placeholder text that setExamSettings replaces right after construction, like the other
        // "Empty" values below.
        lbl_examName.setText("Empty");

        GroupLayout pnl_titleLayout = new GroupLayout(pnl_title);
        pnl_title.setLayout(pnl_titleLayout);
        pnl_titleLayout.setHorizontalGroup(
            pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_titleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbl_examName)
                .addContainerGap(613, Short.MAX_VALUE))
        );
        pnl_titleLayout.setVerticalGroup(
            pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnl_titleLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lbl_examName)
                .addGap(26, 26, 26))
        );

        getContentPane().add(pnl_title, BorderLayout.NORTH);

        pnl_examSettings.setBorder(BorderFactory.createTitledBorder("Exam Settings"));
        pnl_examSettings.setPreferredSize(new Dimension(345, 300));

        lbl_numQuestionsName.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_numQuestionsName.setForeground(new Color(102, 102, 102));
        lbl_numQuestionsName.setText("Number of Questions:");

        lbl_timeLimitName.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_timeLimitName.setForeground(new Color(102, 102, 102));
        lbl_timeLimitName.setText("Time Limit:");

        lbl_assistanceName.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_assistanceName.setForeground(new Color(102, 102, 102));
        lbl_assistanceName.setText("Assistance:");

        lbl_timeLimit.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_timeLimit.setForeground(new Color(102, 102, 102));
        lbl_timeLimit.setText("Empty");

        lbl_assistance.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_assistance.setForeground(new Color(102, 102, 102));
        lbl_assistance.setText("Empty");

        // Style 2 is Font.ITALIC, which sets the warning apart from the bold setting labels.
        lbl_shortOnQuestionsWarning.setFont(new Font("Tahoma", 2, 12)); // NOI18N
        lbl_shortOnQuestionsWarning.setForeground(new Color(102, 102, 102));
        lbl_shortOnQuestionsWarning.setText("Your request exceeds the number of questions available");

        lbl_numAvailable.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbl_numAvailable.setForeground(new Color(102, 102, 102));
        lbl_numAvailable.setText("Empty");
        GroupLayout pnl_examSettingsLayout = new GroupLayout(pnl_examSettings);
        pnl_examSettings.setLayout(pnl_examSettingsLayout);
        // Two columns: captions on the left and values 18 pixels to their right, with the warning
        // spanning the full width above them.
        pnl_examSettingsLayout.setHorizontalGroup(
            pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_examSettingsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lbl_shortOnQuestionsWarning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnl_examSettingsLayout.createSequentialGroup()
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbl_numQuestionsName)
                    .addComponent(lbl_timeLimitName)
                    .addComponent(lbl_assistanceName))
                .addGap(18, 18, 18)
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbl_timeLimit)
                    .addComponent(lbl_numAvailable)
                    .addComponent(lbl_assistance))
                .addContainerGap(108, Short.MAX_VALUE))))
        );
        pnl_examSettingsLayout.setVerticalGroup(
            pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_examSettingsLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbl_numQuestionsName)
                .addComponent(lbl_numAvailable))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbl_shortOnQuestionsWarning)
                .addGap(30, 30, 30)
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbl_timeLimit)
                .addComponent(lbl_timeLimitName))
                .addGap(18, 18, 18)
                .addGroup(pnl_examSettingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbl_assistance)
                .addComponent(lbl_assistanceName))
                .addContainerGap(63, Short.MAX_VALUE))
        );

        // Hidden by default; setExamSettings shows it only when isRequestExceeded is the string
        // true.
        lbl_shortOnQuestionsWarning.setVisible(false);

        getContentPane().add(pnl_examSettings, BorderLayout.CENTER);

        pnl_examFilters.setBorder(BorderFactory.createTitledBorder("Exam Filters"));
        pnl_examFilters.setPreferredSize(new Dimension(345, 246));

        // Required by the toggleSortOrder call in setExamSettings, which goes through
        // getRowSorter().
        tbl_filters.setAutoCreateRowSorter(true);
        // Rows come from the mediator's active filters. The two headers fix the column count that
        // the types and canEdit arrays are indexed by.
        tbl_filters.setModel(new DefaultTableModel(
            mediatorMain.getActiveFilters(),
            new String [] {
                "Filter", "Number of Questions"
            }
        ) {
            // Both columns report String, so the row sorter orders both of them as text.
            Class[] types = new Class [] {
                String.class, String.class
            };
            // Every cell is read-only.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(tbl_filters);

        GroupLayout pnl_examFiltersLayout = new GroupLayout(pnl_examFilters);
        pnl_examFilters.setLayout(pnl_examFiltersLayout);
        pnl_examFiltersLayout.setHorizontalGroup(
            pnl_examFiltersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
        );
        pnl_examFiltersLayout.setVerticalGroup(
            pnl_examFiltersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
        );

        getContentPane().add(pnl_examFilters, BorderLayout.EAST);

        pnl_bottom.setPreferredSize(new Dimension(693, 50));

        btn_startExam.setText("Start Exam");
        btn_startExam.setPreferredSize(new Dimension(350, 40));
        // With zero questions, Start stays disabled and Cancel becomes "Create a new exam". Both
        // are decided only here at construction.
        if (userSession.getTotalNumberOfQuestions() == 0) {
            btn_startExam.setEnabled(false);
        }
        btn_startExam.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_startExamActionPerformed(evt);
            }
        });

        if (userSession.getTotalNumberOfQuestions() == 0) {
            btn_cancel.setText("Create a new exam");
        } else {
            btn_cancel.setText("Cancel");
        }
        btn_cancel.setPreferredSize(new Dimension(350, 40));
        btn_cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_cancelActionPerformed(evt);
            }
        });

        GroupLayout pnl_bottomLayout = new GroupLayout(pnl_bottom);
        pnl_bottom.setLayout(pnl_bottomLayout);
        pnl_bottomLayout.setHorizontalGroup(
            pnl_bottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_bottomLayout.createSequentialGroup()
                .addContainerGap(359, Short.MAX_VALUE)
                .addComponent(btn_startExam, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btn_cancel, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnl_bottomLayout.setVerticalGroup(
            pnl_bottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_bottomLayout.createSequentialGroup()
                .addGroup(pnl_bottomLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btn_startExam, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btn_cancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(46, 46, 46))
        );

        getContentPane().add(pnl_bottom, BorderLayout.SOUTH);

        // Sizes the dialog from the preferred sizes set above; the constructor centres it only
        // after this.
        pack();
    }

    /**
     * Runs the same mediator calls as Cancel before the DISPOSE_ON_CLOSE operation disposes the
     * dialog.
     */
    private void formWindowClosing(WindowEvent evt) {
        mediatorMain.terminateExamSplash();
        mediatorMain.showWelcomeCertSelector();
    }

    private void btn_startExamActionPerformed(ActionEvent evt) {
        // this terminates the JDialog_CustomExam
        mediatorMain.terminateCustomExam();
        // Both other windows are closed through the mediator before this dialog disposes itself
        // and the next screen is opened.
        mediatorMain.terminateWelcomeSplash();
        dispose();
        // The session is checked again at click time. With questions the exam starts; otherwise
        // the custom exam window opens instead.
        if (userSession.getTotalNumberOfQuestions() > 0) {
            mediatorMain.startExam();
        } else { // oops... user has no questions available for exam
            mediatorMain.showCustomExamWindow(); // so let them try to make their own exam
        }
    }

    private void btn_cancelActionPerformed(ActionEvent evt) {
        // Unlike Start, this makes no dispose() call of its own. The mediator's
        // terminateExamSplash runs first, then the welcome selector is shown.
        mediatorMain.terminateExamSplash();
        mediatorMain.showWelcomeCertSelector();
    }

}
