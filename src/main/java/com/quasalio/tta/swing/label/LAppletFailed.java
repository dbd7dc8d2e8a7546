/*
 * Red label reading "Failed to load <short name>!", with a tooltip pointing to the Java console
 * and the shared about icon. Its init always returns true and its destroy does nothing.
 */
package com.quasalio.tta.swing.label;

import com.quasalio.tta.TabTreeApplet;
import com.quasalio.tta.swing.imageicon.S_IINTTA;

public final class LAppletFailed
extends
	javax.swing.JLabel	{

	/**
	 * Looked up once per class; if the lookup returns null, the label shows no icon.
	 */
	private	static	final	javax.swing.ImageIcon	_f_s_iin	=
			S_IINTTA.s_get("about24.gif")	;

	public	boolean	init()	{
		return	true	;
	}

	public	void	destroy()	{		return	;		}

	public	LAppletFailed()	{
		super()	;
		setText(("Failed to load "	+	TabTreeApplet.f_s_strNameShort	+	"!"))	;
		setToolTipText("More in Java console ...")										;
		setIcon(_f_s_iin)																;
		setForeground(java.awt.Color.red)												;
		return	;
	}

}
