/*
 * Opens the stored page URL through the applet context, with an optional anchor appended and an
 * optional named target window. Relative URLs are resolved against the applet's code base.
 */
package com.quasalio.tta.nodeaction;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

public final class ToUrlBrowser extends ToUrlAbs {
	public static String s_strKWThis =	"to.browser";	// to a page
	
	public static String s_strKWAnchor =	"anchor";	// anchor(bookmark)
	public static String s_strKWTarget =	"target";	// view-window
	
	
	public void setAnchor(String strAnchor) { _strAnchor = strAnchor; }
	public void setTarget(String strTarget) { _strTarget = strTarget; }
	
	public String getAnchor() { return _strAnchor; }
	public String getTarget() { return _strTarget; }
	
	
	/** Overrides ToAbs.doJob(). */
	public boolean doJob() {
		String strFunc = "ToUrlBrowser.doJob()";
		
		// The URL inherited from ToUrlAbs is required; without it false is returned.
		if (_strUrl_ == null) {
			System.err.println(strFunc + ", nil super._strUrl_");
			return false;
		}
		String strUrl = _strUrl_;
		// A URL "page.html" with anchor "intro" becomes "page.html#intro".
		if (_strAnchor != null)
			strUrl += "#" + _strAnchor;
		
		URL url = null;
		try {
			// With a code base ending in /app/, "doc/a.html" resolves to .../app/doc/a.html.
			url = new URL(_app_.getCodeBase(), strUrl);
		}catch(MalformedURLException excMalformedURL) {
			excMalformedURL.printStackTrace();
			System.err.println("excMalformedURL caught, strUrl=" + strUrl);
			return false;
		}
		// With no target, the one-argument showDocument replaces the current page.
		if (_strTarget != null)
			_app_.getAppletContext().showDocument(url, _strTarget);
		else
			_app_.getAppletContext().showDocument(url);
		
		// True means the request was handed to the context, not that the page was shown.
		return true;
	}
	
	
	/** Constructor. */
	public ToUrlBrowser(JApplet app) { super(app); }
	
	/* Private members. */
	private String _strAnchor = null;	// anchor(bookmark)
	private String _strTarget = null;	// view-window
}
