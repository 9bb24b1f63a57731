/*
 * Wraps a Command as a Runnable so a Thread can call its execute method.
 */
package com.evralix.totaltester.tt6.totaltestergui;

public class TotalTesterDataFacadeThread implements Runnable {
	private Command commandObject;
	public TotalTesterDataFacadeThread( Command commandObject ) {
		this.commandObject = commandObject;
	}
	@Override
	public void run() {
		commandObject.execute();
	}
	
}
