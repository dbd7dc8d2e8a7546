/*
 * Base for small icon buttons: the constructor wires listeners, and a subclass's init calls _init_
 * to set the icon and tooltip. The button is left disabled, and its border is painted only while
 * the pointer hovers over an enabled button.
 */
package com.quasalio.tta.swing.button;

import com.quasalio.tta.swing.imageicon.S_IINTTA;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public abstract class BIconAbs extends JButton {
	public abstract boolean init();
	
	public void destroy() { } // do nothing now
	
	/**
	 * Returns false when the icon cannot be loaded or the tip is null; in the second case the icon
	 * has already been set.
	 */
	protected boolean _init_(String strIcon, String strTip) {
		String strFunc = "BIconAbs._init_(...)";
		
		ImageIcon iin = S_IINTTA.s_get(strIcon);
		if (iin == null) {
			System.err.println(strFunc + ", nil iin");
			return false;
		}
		setIcon(iin);
		if (strTip == null) {
			System.err.println(strFunc + ", nil strTip");
			return false;
		}
		setToolTipText(strTip);
		// The button starts disabled; subclasses or other code must enable it.
		setEnabled(false);
		
		/* Border is shown only while hovering. */
		setBorderPainted(false);
		
		return true;
	}
	
	/**
	 * A null listener is allowed; the button then only reacts to hover.
	 */
	protected BIconAbs(ActionListener act) {
		if (act != null)
			addActionListener(act);
		addMouseListener(
			new MouseAdapter() {
				public void mouseEntered(MouseEvent event) {
					// Disabled buttons get no hover border.
					if (isEnabled())
						setBorderPainted(true);
				}
				public void mouseExited(MouseEvent event) {
					setBorderPainted(false);
				}
			}
		);
	}
}
