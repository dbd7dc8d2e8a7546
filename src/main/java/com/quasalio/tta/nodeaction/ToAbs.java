package com.quasalio.tta.nodeaction;

import javax.swing.JApplet;

/**
 * Base of node actions. doJob returns false whenever the action could not be carried out.
 */
public abstract class ToAbs {
	/**
		Do the job of this node action.
	*/
	public abstract boolean doJob();
	
	public JApplet getApplet() { return _app_; }
	
	/** Constructor */
	protected ToAbs(JApplet app) { _app_ = app; }
	
	/** Applet */
	protected JApplet _app_ = null;
}
