/*
 * One-method action contract implemented by the exam buttons and check boxes.
 */
package com.evralix.totaltester.tt6.totaltestergui;

public interface Command {

    public void execute();

}
