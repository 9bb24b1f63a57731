package com.evralix.totaltester.tt6.dataaccessobjects;

import com.evralix.totaltester.tt.datajavabeans.TotalTesterJavaBean_Abstract_v3;
import com.evralix.totaltester.tt6.admintoolgui.AdminSession;
import com.evralix.totaltester.tt6.totaltestergui.Mediator_Main;
import com.evralix.totaltester.tt6.utilities.Constants;
import com.evralix.totaltester.tt6.utilities.MediatorForDialogs;

/**
 * The purpose of this class is to provide the methods for loading and
 * saving all the TotalTester data values, making use of JavaBeans for this
 * data to separate and shield the current data storage format from the
 * application.
 */
public class TotalTesterDataService implements Constants {
    /**
     * Assigned only by setDAO. It stays null until loadData or saveData picks a factory.
     */
    TotalTesterDAO totalTesterDAO;


    /**
     * Method to create a TotalTesterJavaBean. This method determines the
     * current application type by calling the getApplicationType() method
     * in Mediator_Main and selects the matching DAOFactory.
     * 
     * In the admin tool, if the current session is a conversion session,
     * no TotalTester data is loaded and null is returned.
     * 
     * The TotalTesterDAO is then passed to the DTOFactory to create the
     * TotalTesterJavaBean.
     */
    public TotalTesterJavaBean_Abstract_v3 loadData() {
        // application type 3 is the admin tool
        if (Mediator_Main.getApplicationType() == 3) {
            // A conversion session in the admin tool loads nothing, so loadTotalTesterData hands
            // null to its caller.
            if (AdminSession.isDataConversion()) {
                return null;
            }
            // Factory choice: the admin tool uses 1, application type 2 uses 5, and every other
            // type uses 3.
            setDAO(1);
        } else if (Mediator_Main.getApplicationType() != 2) {
            setDAO(3);
        } else {
            setDAO(5);
        }
        
        // DTOFactory builds the bean from the DAO chosen above.
        return DTOFactory.createTotalTesterJB(totalTesterDAO);
    }


    /**
     * Method to save all TotalTester object values. This method only saves
     * when running in the admin tool; the DAOFactory used depends on whether
     * the current session is a conversion session as stored in the
     * AdminSession class.
     * 
     * First, the storeTotalTesterData() method copies the values of the
     * TotalTesterJavaBean into the TotalTesterDAO. Then the
     * saveTotalTesterData() method is called on the current TotalTesterDAO
     * to actually store the data values.
     * 
     * Returns the result of the DAO save, or false when not running in the
     * admin tool.
     */
    public boolean saveData(TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean) {
        // Saving happens only in the admin tool. Other application types return false without
        // touching any DAO.
        if (Mediator_Main.getApplicationType() == 3) {
            if (AdminSession.isDataConversion()) {
                setDAO(1);
            } else {
                // Outside conversion, the save goes through factory 3, not factory 1, which
                // loadData uses in the admin tool.
                setDAO(3);
                MediatorForDialogs.printMessageToDebuggingWindow("Service - save tt3 - property");
            }

            // setDAO must run before this call, because storeTotalTesterData writes into whatever
            // totalTesterDAO currently holds.
            storeTotalTesterData(totalTesterJavaBean);

            return totalTesterDAO.saveTotalTesterData();
            
        } else {
            return false;
        }
    }


    /**
     * Method to create a TotalTesterDAO using a specific format
     * as directed by the DAOFactory object. This method calls the
     * static getDAOFactory() method in the DAOFactory class to
     * retrieve the correct DAOFactory object from which to create
     * the specified TotalTesterDAO object.
     */
    private void setDAO(int whichFactory) {
        DAOFactory daoFactory = DAOFactory.getDAOFactory(whichFactory);

        totalTesterDAO = daoFactory.getTotalTesterDAO();
    }


    /**
     * This method calls the various "set" methods of the current
     * TotalTesterDAO to copy the supplied values from the TotalTesterJavaBean.
     * 
     * This method does not actually save the values; that is done by the
     * saveTotalTesterData() method of the TotalTesterDAO.
     */
    private void storeTotalTesterData(TotalTesterJavaBean_Abstract_v3 totalTesterJavaBean) {
        // Every field is copied across one by one. A bean field not listed here is not passed to
        // the DAO and so is not saved.
        totalTesterDAO.setAboutText(totalTesterJavaBean.getAboutText());
        totalTesterDAO.setBuildDate(totalTesterJavaBean.getBuildDate());
        totalTesterDAO.setBuildNum(totalTesterJavaBean.getBuildNum());
        totalTesterDAO.setMainWindowTitle(totalTesterJavaBean.getMainWindowTitle());
        totalTesterDAO.setGradeReportText(totalTesterJavaBean.getGradeReportText());
        totalTesterDAO.setWelcomeSplashText(totalTesterJavaBean.getWelcomeSplashText());
        totalTesterDAO.setWelcomeWindowTitle(totalTesterJavaBean.getWelcomeWindowTitle());
        totalTesterDAO.setCopyrightMessage(totalTesterJavaBean.getCopyrightMessage());
        totalTesterDAO.setDisclaimerMessage(totalTesterJavaBean.getDisclaimerMessage());
        totalTesterDAO.setRandomizeQuestions(totalTesterJavaBean.isRandomizeQuestions());
        totalTesterDAO.setRandomizeAnswers(totalTesterJavaBean.isRandomizeAnswers());
        totalTesterDAO.setBackgroundGraphic(totalTesterJavaBean.getBackgroundGraphic());
        totalTesterDAO.setAdaptiveScoreBottom(totalTesterJavaBean.getAdaptiveScoreBottom());
        totalTesterDAO.setAdaptiveScoreTop(totalTesterJavaBean.getAdaptiveScoreTop());
        totalTesterDAO.setAdaptivePassingStandardError(totalTesterJavaBean.getAdaptivePassingStandardError());
        totalTesterDAO.setMarketingMessage(totalTesterJavaBean.getMarketingMessage());
        totalTesterDAO.setStepAmount(totalTesterJavaBean.getStepAmount());
        totalTesterDAO.setQuestionsPerStep(totalTesterJavaBean.getQuestionsPerStep());
        totalTesterDAO.setAdaptiveMin(totalTesterJavaBean.getAdaptiveMin());
        totalTesterDAO.setAdaptiveMax(totalTesterJavaBean.getAdaptiveMax());
        totalTesterDAO.setAdaptivePassGrade(totalTesterJavaBean.getAdaptivePassGrade());
        totalTesterDAO.setVersion(totalTesterJavaBean.getVersion());
        totalTesterDAO.setLoadAllExamsAtStartup(totalTesterJavaBean.isLoadAllExamsAtStartup());
        totalTesterDAO.setTotalTesterViewedAlready(totalTesterJavaBean.isTotalTesterViewedAlready());
        totalTesterDAO.setAdaptiveTimeAllowed(totalTesterJavaBean.getAdaptiveTimeAllowed());
    }

}
