/*
 * Label reading "Loading <short name> ..." with the same about icon as the failure label. Its init
 * always returns true and its destroy does nothing.
 */
package com.quasalio.tta.swing.label;

import com.quasalio.tta.TabTreeApplet;
import com.quasalio.tta.swing.imageicon.S_IINTTA;

public final class LAppletLoading
extends
	javax.swing.JLabel	{

	private	static	final	javax.swing.ImageIcon	_f_s_iin	=
			S_IINTTA.s_get("about24.gif")	;

	public	boolean	init()	{
		return	true	;
	}

	public	void	destroy()	{		return	;		}

	public	LAppletLoading()	{
		super()	;
		setText(("Loading "	+	TabTreeApplet.f_s_strNameShort	+	" ..."))	;
		setIcon(_f_s_iin)														;
		return	;
	}

}
