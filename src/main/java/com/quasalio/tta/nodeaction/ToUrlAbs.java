package com.quasalio.tta.nodeaction;

import javax.swing.JApplet;

/**
 * Base for actions that lead to a url. The url stays null until setUrl is called.
 */
public abstract class ToUrlAbs extends ToAbs {
	public static String s_strKWUrl =	"url";	// to a page
	
	
	public void setUrl(String strUrl) { _strUrl_ = strUrl; }
	public String getUrl() { return _strUrl_; }
	
	
	/** Constructor. */
	protected ToUrlAbs(JApplet app) { super(app); }
	
	/* Protected members. */
	protected String _strUrl_ = null;	// page url
}
