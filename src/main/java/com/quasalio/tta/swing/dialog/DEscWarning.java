/*
 * Shows an ownerless, non-modal warning window whose whole content is a JOptionPane holding the
 * message and a single "Close" option. The window listens for the pane's property changes and
 * hides itself once the pane's value becomes that option.
 */
package com.quasalio.tta.swing.dialog;

import com.quasalio.tta.TabTreeApplet;

public final class DEscWarning
extends
	javax.swing.JDialog
implements
	java.beans.PropertyChangeListener	{

	public void propertyChange(
	final	java.beans.PropertyChangeEvent	pce_	)	{
		// Events that arrive while the window is hidden are dropped, so the pane resetting its
		// value after hiding has no effect.
		if (isVisible() == false)
			return	;
		if (pce_.getPropertyName().toLowerCase()
								.compareTo("value")	!=	0)
			return	;
		final	Object	objValue										=
				((javax.swing.JOptionPane)(pce_.getSource()))
									.getValue()						;
		if (objValue == javax.swing.JOptionPane.UNINITIALIZED_VALUE)
			return	;
		// Only the "Close" option string hides the window; any other value set on the pane is
		// ignored.
		if (objValue.equals("Close"))	{
			_cancel()	;
		}
	}

	/**
	 * Shared slot that starts as null; nothing in this class assigns it.
	 */
	public static DEscWarning s_dew	=	null	;

	public DEscWarning(
	final	String	strMsg)	{
		// A null owner frame and a false modal flag let the warning stay open without blocking
		// other windows.
		super(	(java.awt.Frame)(null)	,
				(TabTreeApplet.f_s_strNameShort	+	" - "	+	"Warning")	,
				false)	;
		final	Object	objMsg[]										=
						{	strMsg	}	;
		final	String objOpts[]	=	{	"Close"	}	;
		final	javax.swing.JOptionPane	jop					=
				new javax.swing.JOptionPane(	objMsg			,
												javax.swing.JOptionPane
														.WARNING_MESSAGE	,
												javax.swing.JOptionPane
														.DEFAULT_OPTION		,
												null			,
												objOpts			,
												objOpts[0]		)	;
		jop.addPropertyChangeListener(this)	;
		setContentPane(jop)	;
		return	;
	}

	private void _cancel()	{
		setVisible(false)	;
		return	;
	}

}
