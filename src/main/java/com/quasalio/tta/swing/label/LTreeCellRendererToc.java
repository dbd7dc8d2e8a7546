/*
 * Renders every table-of-contents tree node with this one reused label. The tree's own text
 * conversion supplies the text and tooltip. The icon depends on expansion, leaf state, whether a
 * folder is still unloaded and whether a leaf carries a mailer. Colour and font come from the
 * node's data object. The render call records whether the row is selected, and paint later uses
 * that to fill the text area with a fixed dark red, or with the parent's background otherwise.
 */
package com.quasalio.tta.swing.label;

import com.quasalio.tta.lang.object.ODataToc;
import com.quasalio.tta.nodeaction.ToMailer;
import com.quasalio.tta.nodeaction.ToUrlToc;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNToc;

public final class LTreeCellRendererToc
extends	
	javax.swing.JLabel
implements
	javax.swing.tree.TreeCellRenderer	{

	public	java.awt.Component		getTreeCellRendererComponent(
	final	javax.swing.JTree		theTree		,
	final	Object					theObj		,
	final	boolean					blnSelected	,
	final	boolean					blnExpanded	,
	final	boolean					blnLeaf		,
	final	int						intRow		,
	final	boolean					blnHasFocus	)	{
		// The casts below require every node to be an MTNToc whose user object is an ODataToc; any
		// other node type throws ClassCastException.
		final	String	strTreeDoValueToText									=
			theTree.convertValueToText(	theObj		,
										blnSelected	,
										blnExpanded	,
										blnLeaf		,
										intRow		,
										blnHasFocus	)								;
		setText(strTreeDoValueToText)												;
		setToolTipText(strTreeDoValueToText)										;
		// An expanded node always gets the open-folder icon, so load state and mailer are checked
		// only for collapsed nodes.
		if (blnExpanded)	{
			setIcon(new javax.swing.plaf.metal.MetalIconFactory.TreeFolderIcon())	;
		}
		else	{
			if (blnLeaf == false)	{
				// The "load: " prefix is built from the tooltip set just above, so these two lines
				// must stay after that call.
				if (((MTNToc)(theObj)).isFolderNotLoaded())	{
					setIcon(ToUrlToc.f_s_iin)														;
					setToolTipText(("load: "	+	getToolTipText()))										;
				}
				else	{
					setIcon(
							new javax.swing
									.plaf
									.metal
									.MetalIconFactory
									.TreeFolderIcon()	)								;
				}
			}
			else	{
				if (((MTNToc)(theObj)).getToMailer() != null)			{
					setIcon(ToMailer.f_s_iin)					;
				}
				else	{
					setIcon(new javax.swing.plaf.metal.MetalIconFactory.TreeLeafIcon())	;
				}
			}
		}
		final	ODataToc	ot						=
			(ODataToc)((javax.swing.tree.DefaultMutableTreeNode)(theObj)).getUserObject()	;
		// The light selected foreground is chosen to sit on the dark background that paint fills
		// for selected rows.
		if (blnSelected)	setForeground(_f_s_colFgSelected)	;
		else				setForeground(ot.getColor())		;
		if (ot.getFont() == null)	setFont(_s_fntDefault)		;
		else						setFont(ot.getFont())		;
		// Kept in a field because paint runs after this method has returned and has no other
		// access to the selection state.
		_blnSelected	=	blnSelected	;
		return this	;
	}

	public	void						paint(
	final	java.awt.Graphics	theGraphics		)	{
		final	javax.swing.Icon				icn													=
			getIcon()	;
		final	java.awt.Color					colBg												;
		if (_blnSelected)	{
			colBg	=	_f_s_colBgSelected									;
		}
		else	{
			if (getParent() != null)	colBg = getParent().getBackground()	;
			else						colBg = getBackground()				;
		}
		theGraphics.setColor(colBg)																	;
		// The icon area is left unfilled. For example, a 16-pixel icon with a 4-pixel gap gives x
		// = 20. Left-to-right then fills from 20 to the right edge, and right-to-left fills from 0
		// up to width - 1 - 20.
		if (icn != null && getText() != null)	{
			final	int	x																					=
				icn.getIconWidth() + getIconTextGap()																;
			if (getComponentOrientation().isLeftToRight())	{
				theGraphics.fillRect(x, 0, getWidth() - 1 - x, getHeight() - 1)								;
			}
			else	{
				theGraphics.fillRect(0, 0, getWidth() - 1 - x, getHeight() - 1)								;
			}
		}
		else	{
			theGraphics.fillRect(0, 0, getWidth() - 1, getHeight() - 1)										;
		}
		// The background is filled first so the label's icon and text are drawn over it.
		super.paint(theGraphics)																			;
		return	;
	}

	private	static				final			java.awt.Color							_f_s_colBgSelected			=
		new java.awt.Color(0x80, 0x28, 0x28)	;
	private	static				final			java.awt.Color							_f_s_colFgSelected			=
		new java.awt.Color(0xfa, 0xf0, 0xe6)	;
	/**
	 * Stays null only if the font creation below throws.
	 */
	private	static						java.awt.Font							_s_fntDefault			=
		null	;
	static	{
		try	{
			_s_fntDefault	=
				new java.awt.Font(	"SansSerif"		,
									java.awt.Font.PLAIN		,
									12	)					;
		}
		catch (java.lang.Exception e_)	{
			e_.printStackTrace()				;
			System.err.println("exc caught")	;
		}
	}

	private	boolean	_blnSelected	;

}
