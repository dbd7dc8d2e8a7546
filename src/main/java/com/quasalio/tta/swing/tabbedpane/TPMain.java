/*
 * Builds a tabbed pane with one table-of-contents tab per child of the tab root that DOMEchoTab
 * reads from the given path. The constructor only stores the listeners and applet and creates the
 * parser. init must follow: it parses, then creates and initialises a PTabToc for each entry and
 * adds it as a tab. The methods acting on the selected tab cast it to PTabToc, so every tab added
 * to this pane has to be one.
 */
package com.quasalio.tta.swing.tabbedpane;

import com.quasalio.tta.swing.panel.PTabToc;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNAbs;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNTab;
import com.quasalio.tta.xml.parsers.DOMEchoTab;

public	final	class	TPMain
extends
	javax.swing.JTabbedPane	{
	
	/**
	 * With no selected tab this and the other forwarding actions do nothing.
	 */
	public void folderAllCollapseTreeActive()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		if (curTab != null)	{
			((PTabToc)(curTab)).folderAllCollapseTree()					;
		}
		return	;
	}

	public void folderAllExpandTreeActive()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		if (curTab != null)	{
			((PTabToc)(curTab)).folderAllExpandTree()					;
		}
		return	;
	}

	public boolean isAllowedFolderAllExpandTreeActive()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		// With no tab selected, expand-all and collapse-all report allowed, while clear-selection
		// below reports not allowed.
		if (curTab	==	null)
			return	true	;
		return ((PTabToc)(curTab)).isAllowedFolderAllExpandTree()	;
	}

	public boolean isAllowedFolderAllCollapseTreeActive()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		if (curTab	==	null)
			return	true	;
		return ((PTabToc)(curTab)).isAllowedFolderAllCollapseTree()	;
	}

	public boolean isAllowedClearSelectionTreeActive()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		if (curTab	==	null)
			return	false	;
		return ((PTabToc)(curTab)).isAllowedClearSelectionTree()	;
	}

	public void clearSelectionTreeCur()	{
		final	java.awt.Component curTab = getSelectedComponent()	;
		if (curTab != null)	{
			((PTabToc)(curTab)).clearSelectionTree()					;
		}
		return	;
	}

	public	boolean init() {
		if (_domEchoTab == null)	{
			System.err.println("TPMain.init() nil this._domEchoTab")	;
			return false									;
		}
		if (_domEchoTab.init() == false)	{
			System.err.println("TPMain.init() failed")		;
			return false									;
		}
		final	MTNAbs			tabRoot															=
				(MTNAbs)(_domEchoTab.getNodeRoot())												;
		if (tabRoot == null)	{
			System.err.println("TPMain.init() nil tabRoot")									;
			return false																;
		}
		// A root with no children fails init. Entries skipped below for lacking data can still
		// leave a successful init with no tabs.
		if (tabRoot.getChildCount() < 1)	{
			System.err.println("TPMain.init() tabRoot.getChildCount() < 1")					;
			return false																;
		}
		java.util.Enumeration	en_							=
				tabRoot.children()							;
		int						intTabCounter				=
				1											;
		while (en_.hasMoreElements())	{
			final	MTNTab	tab										=
					(MTNTab)(en_.nextElement())						;
			final	String	strData									=
				tab.getData()										;
			// An entry without data is skipped with a message instead of failing, and it uses no
			// counter number because the counter advances only after this check.
			if (strData == null)	{
				System.err.println("TPMain.init() nil strData")		;
				continue											;
			}
			// The counter advances for each entry with data, even when a label replaces the
			// default. For example, a labelled entry followed by an unlabelled one gives its own
			// label and then "[TOC #2]".
			String	strTocLabel										=
				("[TOC #"	+	intTabCounter	+	"]")				;
			++intTabCounter												;
			if (tab.getLabel() != null)	strTocLabel = tab.getLabel()	;
			PTabToc	toc												=
					null											;
			// A constructor exception aborts init with false, but tabs already added for earlier
			// entries stay in the pane.
			try	{
				toc	=	new PTabToc(	_trsListenerParent				,
										_treListenerParent				,
										_app							,
										strData							,
										strTocLabel					)	;
			}
			catch	(java.lang.Exception e_)	{
				e_.printStackTrace()					;
				System.err.println(	"TPMain.init()"		+
									" exc caught"		+
									", strData="		+
									strData				)	;
				return false							;
			}
			// A failed panel init also returns false without removing the tabs added before it.
			if (toc.init() == false)	{
				System.err.println(	"TPMain.init()"		+
									" failed"			+
									", strData="		+
									strData				)	;
				return false							;
			}
			// Each tab has no icon and takes its tooltip from the entry.
			addTab(strTocLabel, null, toc, tab.getTip())	;
		}
		return true	;
	}

	public	TPMain(
	final	javax.swing.event.TreeSelectionListener	tsl					,
	final	javax.swing.event.TreeExpansionListener	tel					,
	final	javax.swing.event.ChangeListener		cl					,
	final	javax.swing.JApplet						app					,
	final	String									strPathToTocList	,
	final	int										intTabPlacement		)
		throws
	java.lang.Exception	{
		// Tab placement is passed straight to JTabbedPane, which accepts only its top, bottom,
		// left or right constants.
		super(intTabPlacement)			;
		_app			=	app			;
		_trsListenerParent			=
				tsl						;
		_treListenerParent			=
				tel						;
		if (cl != null)					addChangeListener(cl)					;
		// The parser is only created here; it is run by init.
		_domEchoTab			=	new DOMEchoTab(app, strPathToTocList)					;
	}

	private					javax.swing.JApplet						_app				=
					null				;
	private					javax.swing.event.TreeSelectionListener	_trsListenerParent	=
					null				;
	private					javax.swing.event.TreeExpansionListener	_treListenerParent	=
					null				;
	private					DOMEchoTab								_domEchoTab				=
					null				;

}
