/*
 * Scroll pane that shows a given tree in its viewport at a preferred size of 300 by 300.
 */
package com.quasalio.tta.swing.scrollpane;

public class SPToc
extends
	javax.swing.JScrollPane {

	public	SPToc(
	final	javax.swing.JTree	t	)	{
		super()	;
		setPreferredSize(new java.awt.Dimension(300, 300))	;
		getViewport().add(t)								;
	}

}
