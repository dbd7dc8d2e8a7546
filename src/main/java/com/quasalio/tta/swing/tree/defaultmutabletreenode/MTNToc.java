/*
 * Table-of-contents tree node that can carry up to three actions: a browser URL opener, a mailer
 * and a contents loader. Each `create` method attaches its action once, and the URL setters
 * forward only to an action that already exists, so the create call must come first. Tree events
 * drive the actions: expanding runs the loader, and selecting runs the browser and then the
 * mailer. Any failure is printed and shown in a warning dialog, and only one such dialog exists at
 * a time.
 */
package com.quasalio.tta.swing.tree.defaultmutabletreenode;

import com.quasalio.tta.lang.object.ODataToc;
import com.quasalio.tta.nodeaction.ToAbs;
import com.quasalio.tta.nodeaction.ToMailer;
import com.quasalio.tta.nodeaction.ToUrlAbs;
import com.quasalio.tta.nodeaction.ToUrlBrowser;
import com.quasalio.tta.nodeaction.ToUrlToc;
import com.quasalio.tta.swing.dialog.DEscWarning;

import java.awt.Color;

import javax.swing.JApplet;

import org.w3c.dom.Node;

public final class MTNToc extends MTNAbs
{
    public static MTNToc	s_createNewNode(
				Node		nod,
				String		strText
				)
    {
	ODataToc dat= new ODataToc(null,Color.black,strText);
	MTNToc mt= new MTNToc(nod,dat);

	return mt;
    }
    public void			setToTocUrl(String strIn)
    {
	// This is silently ignored until `createToToc` has run, which is why `TToc.init` creates the
	// loader before setting its URL.
	if(_tol != null)
	    _tol.setUrl(strIn);
    }
    public void			setToBrowserUrl(String strIn)
    {
	if(_tob != null)
	    _tob.setUrl(strIn);
    }
    public void			setToBrowserAnchor(String strIn)
    {
	if(_tob != null)
	    _tob.setAnchor(strIn);
    }
    public void			setToBrowserTarget(String strIn)
    {
	if(_tob != null)
	    _tob.setTarget(strIn);
    }

    public ToUrlBrowser		getToBrowser()
    {
	return _tob;
    }
    public ToMailer		getToMailer()
    {
	return _tom;
    }
    public ToUrlToc		getToToc()
    {
	return _tol;
    }
    public boolean		isFolderNotLoaded()
    {
	// A node without a loader counts as loaded.
	if(_tol == null)
	    return false;

	return _tol.isDoneJob() == false;
    }
    public boolean		isLeaf()
    {
	// a node that loads a T.O.C. is always shown as a folder
	if(_tol == null)
	    return super.isLeaf();
	// Reporting false keeps the expand handle visible even before any children exist, so that
	// expanding the node can start the load.
	return false;
    }
    public void			doTreeWillExpand()
    {
	if(_tol != null)
	{
	    if(_tol.doJob() == false)
	    {
		_showWarningDialog("Failed to load T.O.C.",_tol);
		return;
	    }
	}
    }

    public void			doTreeValueChanged()
    {
	if(_tob != null)
	{
	    // A browser failure returns before the mailer runs, so a node with both actions sends mail
	    // only after the page is shown.
	    if(_tob.doJob() == false)
	    {
		_showWarningDialog("Failed to display HTML",_tob);
		return;
	    }
	}
	if(_tom != null)
	{
	    if(_tom.doJob() == false)
	    {
		_showWarningDialog("Failed to send mail",_tom);
		return;
	    }
	}
    }
    public void			createToBrowser(JApplet appOwner)
    {
	// Repeated calls keep the first action, and the applet passed in later calls is ignored.
	if(_tob == null)
	    _tob = new ToUrlBrowser(appOwner);
    }
    public void			createToMailer(JApplet appOwner)
    {
	if(_tom == null)
	    _tom = new ToMailer(appOwner);
    }
    public void			createToToc(JApplet appOwner)
    {
	if(_tol == null)
	    _tol = new ToUrlToc(appOwner,this);
    }
    public		MTNToc(Node nod,Object obj)
    {
	super(nod,obj);
    }

    private ToUrlBrowser	_tob	= null;
    private ToMailer		_tom	= null;
    private ToUrlToc		_tol	= null;

    //--------------------------------------------------------
    //
    // P R I V A T E
    //
    //--------------------------------------------------------
    private void		_showWarningDialog(
				    String	strMsg,
				    ToUrlAbs	tul
				    )
    {
	// When the URL is known, it is added on a new line, for example "Failed to load T.O.C. from
	// URL:" followed by the address.
	String strDlog = strMsg;
	if(tul.getUrl() != null)
	    strDlog += " from URL:\n" + tul.getUrl();

	// The cast selects the `ToAbs` overload. Without it, overload resolution would pick this same
	// method and it would call itself without end.
	_showWarningDialog(strDlog,(ToAbs)tul);
    }
    private void		_showWarningDialog(
				    String	strMsg,
				    ToAbs	tul
				    )
    {
	System.err.println(strMsg);

	if(DEscWarning.s_dew != null)
	{
	    // NEVER ALLOW TWO
	    if(DEscWarning.s_dew.isVisible() == true)
		DEscWarning.s_dew.hide();

	    // Any earlier dialog is disposed and the shared static reference is replaced, so only the
	    // latest message stays on screen.
	    DEscWarning.s_dew.dispose();
	    DEscWarning.s_dew = null;
	}
	DEscWarning.s_dew = new DEscWarning(strMsg);
	DEscWarning.s_dew.pack();
	DEscWarning.s_dew.show();

	// Raises the dialog above the other windows so the warning is not left hidden.
	DEscWarning.s_dew.toFront();
    }

    //--------------------------------------------------------
}
