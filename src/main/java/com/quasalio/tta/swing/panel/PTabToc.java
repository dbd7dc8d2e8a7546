/*
 * Wraps one TToc tree in a panel. The constructor builds the tree from the listeners, applet, data
 * string and label, and init must run afterwards to initialise the tree and place it, inside a
 * scroll pane, in the centre of a border layout. The expand, collapse and clear-selection methods
 * forward to the tree; with no tree they do nothing or report false.
 */
package com.quasalio.tta.swing.panel;

import com.quasalio.tta.swing.scrollpane.SPToc;
import com.quasalio.tta.swing.tree.TToc;

public class PTabToc
extends
	javax.swing.JPanel	{

	public void folderAllCollapseTree()	{
		if (_ttc	!=	null)	_ttc.folderAllCollapse()	;
		return	;
	}

	public void folderAllExpandTree()	{
		if (_ttc	!=	null)	_ttc.folderAllExpand()	;
		return	;
	}

	public boolean isAllowedFolderAllExpandTree()	{
		if (_ttc	==	null)
			return	false	;
		return	_ttc.isAllowedFolderAllExpand()	;
	}

	public boolean isAllowedFolderAllCollapseTree()	{
		if (_ttc	==	null)
			return	false	;
		return	_ttc.isAllowedFolderAllCollapse()	;
	}

	public boolean isAllowedClearSelectionTree()	{
		if (_ttc	==	null)
			return	false	;
		return	_ttc.isAllowedClearSelection()	;
	}

	public void clearSelectionTree()	{
		if (_ttc	!=	null)	_ttc.clearSelection()	;
		return	;
	}

	public	boolean init()	{
		if (_ttc	==	null)	{
			System.err.println("nil this._ttc")	;
			return	false				;
		}
		// On failure no layout or scroll pane is set, so the panel stays empty.
		if (_ttc.init() == false)	{
			System.err.println("failed")	;
			return	false				;
		}
		final SPToc scrollPaneForTree								=
			new SPToc(_ttc)	;
		setLayout(new java.awt.BorderLayout())					;
		add("Center", scrollPaneForTree)						;
		return true	;
	}

	public	PTabToc(
	final	javax.swing.event.TreeSelectionListener	tsl			,
	final	javax.swing.event.TreeExpansionListener	tel			,
	final	javax.swing.JApplet						app			,
	final	String									strData		,
	final	String									strTocLabel	)	
		throws	java.lang.Exception	{
		// The true argument asks JPanel for double buffering.
		super(true)	;
		_ttc	=	new TToc(tsl, tel, app, strData, strTocLabel);
	}

	private	TToc	_ttc	=	null	;

}
