/*
 * Tab tree node whose `ODataTab` user object holds the text, drawn in black. It also carries a
 * data string and a tip string, which are set after creation.
 */
package com.quasalio.tta.swing.tree.defaultmutabletreenode;

import com.quasalio.tta.lang.object.ODataTab;

import java.awt.Color;

import org.w3c.dom.Node;

public final class MTNTab extends MTNAbs
{
    public static MTNTab	s_createNewNode(
				Node		nod,
				String		strText
				)
    {
	ODataTab dat= new ODataTab(null,Color.black,strText);
	MTNTab mt= new MTNTab(nod,dat);

	return mt;
    }
    public void		setData(String strIn)
    {
	_strData = strIn;
    }
    public void		setTip(String strIn)
    {
	_strTip = strIn;
    }

    public String	getData()
    {
	return _strData;
    }
    public String	getTip()
    {
	return _strTip;
    }
    public		MTNTab(Node nod,Object obj)
    {
	super(nod,obj);
    }

    /**
     * Both start as null and stay null until their setters are called, so the getters may return
     * null.
     */
    private String	_strData	= null;
    private String	_strTip		= null;

    public static String s_strKWTip = "tip";
    public static String s_strKWData = "url";
}
