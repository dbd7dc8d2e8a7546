/*
 * Base tree node that ties a DOM node to a user object carrying the node's label text.
 * `s_getOwner` searches a subtree for the tree node built from a given DOM node.
 */
package com.quasalio.tta.swing.tree.defaultmutabletreenode;

import com.quasalio.tta.lang.object.ODataAbs;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

public abstract class MTNAbs extends DefaultMutableTreeNode
{
    public static MTNAbs	s_getOwner(
				MTNAbs	mmtIn,
				Node	nodIn
				)
    {
	// The search returns the first match in depth-first (post-order) order, so `mmtIn` itself is
	// tested last. It returns null when no node owns `nodIn`.
	Enumeration enm = mmtIn.depthFirstEnumeration();
	while(enm.hasMoreElements())
	{
	    MTNAbs mmt = (MTNAbs)enm.nextElement();
	    if(mmt.owns(nodIn) == false)
		continue;
	    return mmt;
	}
	return null;
    }
    public void		setLabel(String strIn)
    {
	String strMid = "MTNAbs.setLabel(str)";

	// The user object must be an `ODataAbs`, otherwise the cast throws a `ClassCastException`. A
	// null user object is reported and the label is left unchanged.
	ODataAbs sdaCur = (ODataAbs)getUserObject(); 
	if(sdaCur == null)
	{
	    System.err.println(strMid + ", nil sdaCur");
	    return;
	}
	sdaCur.setString(strIn);
    }
    public String	getLabel()
    {
	String strMid = "MTNAbs.getLabel()";

	ODataAbs sdaCur = (ODataAbs)getUserObject(); 
	if(sdaCur == null)
	{
	    System.err.println(strMid + ", nil sdaCur");
	    return null;
	}
	return sdaCur.string();
    }
    public boolean	owns(Node nodIn)
    {
	// matches only the very same DOM node object
	if(nodIn == null)
	    return false;
	if(_nod == null)
	    return false;
	return _nod == nodIn;
    }
    protected		MTNAbs(Node nod,Object obj)
    {
	super(obj);
	_nod = nod;
    }

    private Node	_nod= null;

    public static String s_strKWLabel = "label";
}
