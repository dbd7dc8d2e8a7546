/*
 * Turns a stored mail address and optional subject into a mailto URL and asks the applet context
 * to open it in the current window. Address and subject are set through the setters before doJob
 * runs, and both are percent-encoded first.
 */
package com.quasalio.tta.nodeaction;

import com.quasalio.tta.swing.imageicon.S_IINTTA;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ImageIcon;
import javax.swing.JApplet;

public final class ToMailer extends ToAbs {
	public static final ImageIcon f_s_iin = S_IINTTA.s_get("composemail16.gif");
	
	public static String s_strKWThis =	"to.mailer";	// to the mailer
	public static String s_strKWAddress =	"address";	// mail address
	public static String s_strKWSubject =	"subject";	// mail subject
	
	
	public void setAddress(String strAddr) { _strAddress = strAddr; }
	public void setSubject(String strSubj) { _strSubject = strSubj; }
	
	public String getAddress() { return _strAddress; }
	public String getSubject() { return _strSubject; }
	
	
	/** Overrides ToAbs.doJob(). */
	public boolean doJob() {
		String strFunc = "ToMailer.doJob()";
		final String f_strMailUrl = "mailto:";
		
		// The address is required; without it no URL is built and false is returned.
		if (_strAddress == null) {
			System.err.println("\n" + strFunc + ", nil this._strAddress");
			return false;
		}
		// Only the address and subject values are encoded, never the "mailto:" prefix or the
		// "?SUBJECT=" separator.
		String strUrl = f_strMailUrl + _s_encode(_strAddress);
		if (_strSubject != null) {
			// A subject "Hi there" is appended as "?SUBJECT=Hi%20there".
			strUrl += "?SUBJECT=";
			strUrl += _s_encode(_strSubject);
		}
		URL url = null;
		try {
			// The spec carries its own mailto scheme, so the code base is not used to resolve it.
			url = new URL(_app_.getCodeBase(), strUrl);
		}catch(MalformedURLException excMalformedURL) {
			excMalformedURL.printStackTrace();
			System.err.println("excMalformedURL caught, strUrl=" + strUrl);
			return false;
		}
		// The "_self" target opens the mail link in the current window or frame; true only means
		// the request reached the applet context.
		_app_.getAppletContext().showDocument(url, "_self");
		
		return true;
	}
	
	
	/** Constructor. */
	public ToMailer(JApplet app) { super(app); }
	
	/** Percent-encodes a mailto part, keeping the '@' and ',' of addresses. */
	private static String _s_encode(String str) {
		try {
			// URLEncoder turns "Hi there" into "Hi+there", which the first replace makes
			// "Hi%20there"; the other two replaces undo the encoding of '@' and ','.
			return URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("%40", "@").replace("%2C", ",");
		}catch(UnsupportedEncodingException excUnsupportedEncoding) {
			throw new IllegalStateException(excUnsupportedEncoding);	// UTF-8 is always supported
		}
	}
	
	/* Private members. */
	private String _strAddress = null;	// mail address
	private String _strSubject = null;	// mail subject
}
