/*
 * Two Arial 11-point font constants shared by any implementing class.
 */
package com.evralix.totaltester.tt6.utilities;

import java.awt.Font;

public interface Constants {
	public static final Font buttonFont = new Font("Arial", Font.PLAIN, 11);
	public static final Font buttonDerivedFont = buttonFont.deriveFont( 11.0f );
}
