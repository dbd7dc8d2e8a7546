/*
 * A single-selection tree that shows a table of contents made of `MTNToc` nodes, with its root
 * hidden. The constructor registers the tree as its own selection and will-expand listener.
 * `init()` then builds the model, whose one visible child loads its contents from a relative path.
 * Expanding a node lets that node load its children, and selecting a node lets it run its browser
 * or mail action. The folder methods expand or collapse the whole subtree under the selected node,
 * and the `isAllowed` methods report whether such a call would change anything.
 */
package com.quasalio.tta.swing.tree;

import com.quasalio.tta.swing.label.LTreeCellRendererToc;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNToc;
import com.quasalio.tta.swing.tree.defaulttreemodel.TMToc;

import java.util.Enumeration;

import javax.swing.JApplet;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TToc extends JTree
implements
    TreeSelectionListener,
    TreeWillExpandListener
{
    public void		folderAllCollapse()
    {
	String strMid = "TToc.folderAllCollapse()";

	if(getSelectionCount() < 1)
	    return;

	TreePath pth = getSelectionPath();
	if(pth == null)
	    return;

	MTNToc mmtSel = (MTNToc)pth.getLastPathComponent();
	if(mmtSel == null)
	{
	    System.err.println(strMid + ", nil mmtSel");
	    return;
	}

	// Depth-first order visits children before their parents, so the deepest paths collapse first
	// and the selected node collapses last. Every descendant is collapsed, not only expanded ones.
	Enumeration enm = mmtSel.depthFirstEnumeration();
	while(enm.hasMoreElements())
	{
	    MTNToc mmt = (MTNToc)enm.nextElement();

	    pth= new TreePath(mmt.getPath());

	    collapsePath(pth);
	}
    }
    public void		folderAllExpand()
    {
	String strMid = "TToc.folderAllExpand()";

	if(getSelectionCount() < 1)
	    return;

	TreePath pth = getSelectionPath();
	if(pth == null)
	    return;

	MTNToc mmtSel = (MTNToc)pth.getLastPathComponent();
	if(mmtSel == null)
	{
	    System.err.println(strMid + ", nil mmtSel");
	    return;
	}

	// for unexpanded, will not catch SUBnodes :-<
	Enumeration enm = mmtSel.depthFirstEnumeration();
	while(enm.hasMoreElements())
	{
	    MTNToc mmt = (MTNToc)enm.nextElement();
	    // Unloaded folders are skipped because expanding one fires `treeWillExpand`, which would
	    // make that node load its contents.
	    if(mmt.isFolderNotLoaded() == true)
		continue;

	    pth= new TreePath(mmt.getPath());

	    expandPath(pth);
	}
    }
    public boolean	isAllowedClearSelection()
    {
	if(getSelectionCount() < 1)
	    return false;

	return true;
    }
    public boolean	isAllowedFolderAllExpand()
    {
	String strMid = "TToc.isAllowedFolderAllExpand()";

	if(getSelectionCount() < 1)
	    return false;

	TreePath pth = getSelectionPath();
	if(pth == null)
	    return false;

	MTNToc mmtSel = (MTNToc)pth.getLastPathComponent();
	if(mmtSel == null)
	{
	    System.err.println(strMid + ", nil mmtSel");
	    return false;
	}

	// Returns true as soon as any node in the subtree is hidden behind a collapsed ancestor, so an
	// expand would reveal it.
	Enumeration enm = mmtSel.depthFirstEnumeration();
	while(enm.hasMoreElements())
	{
	    MTNToc mmt = (MTNToc)enm.nextElement();
	    pth= new TreePath(mmt.getPath());
	    if(isVisible(pth) == false)
		return true;
	}

	return false;
    }
    public boolean	isAllowedFolderAllCollapse()
    {
	String strMid = "TToc.isAllowedFolderAllCollapse()";

	if(getSelectionCount() < 1)
	    return false;

	TreePath pth = getSelectionPath();
	if(pth == null)
	    return false;

	MTNToc mmtSel = (MTNToc)pth.getLastPathComponent();
	if(mmtSel == null)
	{
	    System.err.println(strMid + ", nil mmtSel");
	    return false;
	}

	Enumeration enm = mmtSel.depthFirstEnumeration();
	while(enm.hasMoreElements())
	{
	    MTNToc mmt = (MTNToc)enm.nextElement();
	    // The selected node itself is skipped, so a collapse counts as allowed only when some
	    // descendant is showing.
	    if(mmt == mmtSel)
		continue;
	    pth= new TreePath(mmt.getPath());
	    if(isVisible(pth) == true)
		return true;
	}

	return false;
    }
    public void		treeWillCollapse(TreeExpansionEvent evtTreeExpansion)
    {
    }
    public void		treeWillExpand(TreeExpansionEvent evtTreeExpansion)
    {
	// This runs before the expansion, so a node that loads its contents can add children first. A
	// failed load only shows a warning, because no veto is thrown and the expansion goes ahead.
	MTNToc mmtNew =
	    (MTNToc)evtTreeExpansion.getPath().getLastPathComponent();

	mmtNew.doTreeWillExpand();
    }
    public boolean	init()
    {
	// has no visible parent node
	MTNToc mmtRoot= MTNToc.s_createNewNode(null,"_ROOT_1_");

	// Always 0 here, so the child is inserted at index 0.
	int iChildren = mmtRoot.getChildCount();// 0

	if(_strTextRoot == null)
	{
	    System.err.println("nil this._strTextRoot");
	    // On this failure, and on the null-path check below, no model is set and the tree keeps
	    // its default model.
	    return false;
	}

	MTNToc mmtChild = MTNToc.s_createNewNode(null,_strTextRoot);
	mmtRoot.insert(mmtChild,iChildren++);

	// Giving the child a loader makes `isLeaf` report it as a folder, and its contents load from
	// `_strPathRel` on first expansion.
	mmtChild.createToToc(_app);
	if(_strPathRel == null)
	{
	    System.err.println("nil this._strPathRel");
	    return false;
	}
	mmtChild.setToTocUrl(_strPathRel);

	setModel(new TMToc(mmtRoot));

	// `JTree` shows the renderer's per-cell tooltips only once it is registered with the tooltip
	// manager.
	ToolTipManager.sharedInstance().registerComponent(this);

	setCellRenderer(new LTreeCellRendererToc());
	setRowHeight(-1);	// variable height

	return true;
    }
    public void		valueChanged(TreeSelectionEvent evtTreeSelection) 
    {
	// Events that only remove a path, such as a deselection, trigger no action.
	if(evtTreeSelection.isAddedPath() == false)
	    return;

	MTNToc mmtNew =
	    (MTNToc)evtTreeSelection.getPath().getLastPathComponent();

	mmtNew.doTreeValueChanged();
    }
    public			TToc(
				TreeSelectionListener	tslTree,
				TreeExpansionListener	telTree,
				JApplet			app,
				String			strPathRel,
				String			strTextRoot
				)
				throws Exception
    {
	_app		= app;
	_strPathRel	= strPathRel;
	_strTextRoot	= strTextRoot;

	addTreeSelectionListener(this);

	addTreeWillExpandListener(this);

	// Null listeners from the caller are skipped, so callers may pass null for either one.
	if(tslTree != null)
	    addTreeSelectionListener(tslTree);

	if(telTree != null)
	    addTreeExpansionListener(telTree);

	setShowsRootHandles(true);
	setRootVisible(false);
	setEditable(false);

	//  ALLOW ONLY ONE NODE to be selected:
	getSelectionModel().setSelectionMode(
	    TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    /**
     * The applet and both strings are held only until `init()` uses them to build the root node.
     */
    private JApplet	_app		= null;
    private String	_strPathRel	= null;
    private String	_strTextRoot	= null;
}
