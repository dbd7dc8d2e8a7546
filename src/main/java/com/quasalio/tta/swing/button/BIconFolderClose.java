/*
 * Icon button for closing a folder whose localized tooltip is read once, when the class loads.
 * init leaves it disabled, and every click disables it again. It stays disabled until other code
 * calls setEnabled(true).
 */
package com.quasalio.tta.swing.button;

import com.quasalio.tta.TabTreeApplet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class BIconFolderClose extends BIconAbs {
	private static final String _f_s_strIcon = "close16.gif";
	
	/* Localized tip-text keyword=tip */
	private static String _s_strTip = null;
	
	
	public boolean init() { return super._init_(_f_s_strIcon, _s_strTip); }
	
	
	static {
		String strClassName = "com.quasalio.tta.swing.button.BIconFolderClose";
		// The bundle name is the bundle directory plus ".BIconFolderClose", taken from the text
		// after the last '.'.
		String strProps = TabTreeApplet.f_s_strBundleDir + "." + strClassName.substring(strClassName.lastIndexOf('.') + 1 ,strClassName.length());
		String strPropsFile = strProps + ".properties";
		try {
			// A missing bundle or "tip" key leaves _s_strTip null, so init returns false.
			_s_strTip = ResourceBundle.getBundle(strProps, Locale.getDefault()).getString("tip");
		}catch(MissingResourceException excMissingRes) {
			excMissingRes.printStackTrace();
			System.err.println(strClassName + ", excMissingResource caught, " + strPropsFile + " not found");
		}
	}
	
	public BIconFolderClose(ActionListener act) {
		super(act);
		// This extra listener disables the button after each click, alongside the caller's
		// listener.
		addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) { setEnabled(false); }
			}
		);
	}
}
