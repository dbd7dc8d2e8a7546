/*
 * Loads a table of contents from the stored URL with DOMEchoToc and grafts the top-level children
 * of its root tree onto a parent node given at construction. The work runs at most once: after a
 * full success, later calls return true without touching the tree again.
 */
package com.quasalio.tta.nodeaction;

import com.quasalio.tta.swing.imageicon.S_IINTTA;
import com.quasalio.tta.xml.parsers.DOMEchoToc;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.tree.DefaultMutableTreeNode;

public final class ToUrlToc extends ToUrlAbs {
	public static final ImageIcon f_s_iin = S_IINTTA.s_get("import16.gif");
	
	public static String s_strKWThis =	"to.toc";	// to toc xml
	
	
	public boolean isDoneJob() { return _blnDoneJob; }
	
	/** Overrides ToAbs.doJob(). */
	public boolean doJob() {
		String strFunc = "ToUrlToc.doJob()";
		
		// Repeat calls must not insert the same branches twice.
		if (_blnDoneJob)
			return true;	// already done
		
		if (_strUrl_ == null) {
			System.err.println(strFunc + ", nil super._strUrl_");
			return false;
		}
		DOMEchoToc domEchoToc = null;
		try {
			// Any exception from building the parser ends the job with false, leaving it
			// retryable.
			domEchoToc = new DOMEchoToc(_app_, _strUrl_);
		}catch(Exception exc) {
			exc.printStackTrace();
			System.err.println("\n" + strFunc + ", exc caught");
			return false;
		}
		// init must succeed before the root node is read.
		if (!domEchoToc.init()) {
			System.err.println("\n" + strFunc + ", failed");
			return false;
		}
		DefaultMutableTreeNode mtnRootMain = domEchoToc.getNodeRoot();
		if (mtnRootMain == null) {
			System.err.println("\n" + strFunc +"nil mtnRootMain");
			return false;
		}
		/*
			Move childs to main tree. They are collected first, because
			inserting a node into the new parent removes it from the root.
		*/
		Vector<DefaultMutableTreeNode> vnBranchChilds = new Vector<DefaultMutableTreeNode>();
		// With root children A, B and C, moving them inside this loop would shift B to index 0
		// before i reaches 1, so B would be skipped.
		for (int i=0; i<mtnRootMain.getChildCount(); i++) {
			DefaultMutableTreeNode mtnBranch = (DefaultMutableTreeNode)mtnRootMain.getChildAt(i);
			vnBranchChilds.addElement(mtnBranch);
		}
		for (int i=0; i<vnBranchChilds.size(); i++) {
			DefaultMutableTreeNode mtnBranchChild = vnBranchChilds.elementAt(i);
			// Each branch is appended after the parent's existing children, so a parent holding X
			// ends as X, A, B, C.
			_mtnParent.insert(mtnBranchChild, _mtnParent.getChildCount());
		}
		// The flag is set only here, so any earlier failure lets a later call try again.
		_blnDoneJob = true;
		return true;
	}
	
	
	/** Constructor. */
	public ToUrlToc(JApplet app, DefaultMutableTreeNode mtnParent) {
		super(app); _mtnParent = mtnParent;
	}
	
	/* Private members. */
	private DefaultMutableTreeNode	_mtnParent = null;
	private boolean	_blnDoneJob = false;
}
