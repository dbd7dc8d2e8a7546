/*
 * Checks that selecting TOC nodes makes the applet ask the host to show documents. A to.browser
 * node gives its url resolved against the page folder, plus its anchor and target. A to.mailer
 * node gives a mailto URL with the _self target.
 */
package com.quasalio.tta;

import static com.quasalio.tta.AppletFixture.find;
import static com.quasalio.tta.AppletFixture.onEdt;
import static org.junit.Assert.assertEquals;

import com.quasalio.tta.swing.tree.TToc;

import org.junit.Rule;
import org.junit.Test;

public class NodeActionTest
{
    @Rule public AppletFixture fx = new AppletFixture();

    @Test public void pageNodeShowsItsDocument() throws Exception
    {
	// The host uses the page folder as its document base, so expected URLs begin with that
	// folder's file URL.
	String strBase = fx.getRoot().toURI().toURL().toString();
	// The second node has neither anchor nor target, and its line has no target part, so the
	// one-argument showDocument was called.
	assertEquals("showDocument: " + strBase + "a.html#part _blank\n"
		     + "showDocument: " + strBase + "b.html\n",
		     select("<to.browser url='a.html' anchor='part' target='_blank'/>", "<to.browser url='b.html'/>"));
    }

    @Test public void mailNodeShowsMailto() throws Exception
    {
	assertEquals("showDocument: mailto:team@sample.example?SUBJECT=Hello _self\n",
		     select("<to.mailer address='team@sample.example' subject='Hello'/>"));
    }

    /** Loads a TOC of one node for each action given, selects each node in turn, and returns the showDocument lines printed. */
    private String select(String... strActions) throws Exception
    {
	StringBuilder sb = new StringBuilder();
	for(String strAction : strActions)
	    sb.append("<tocnode label='node'>").append(strAction).append("</tocnode>");
	fx.writeTabs("<to.toc label='Guide' url='guide.xml'/>");
	fx.writeToc("guide.xml", sb.toString());
	final TToc ttc = find(fx.start(), TToc.class);
	// Row 0 is the tab's root; expanding it loads guide.xml, so the nodes appear as rows 1 to n in
	// document order.
	onEdt(new Runnable() { public void run() { ttc.expandRow(0); } });
	for(int i = 1; i <= strActions.length; i++)
	{
	    final int iRow = i;
	    onEdt(new Runnable() { public void run() { ttc.setSelectionRow(iRow); } });
	}
	StringBuilder sbOut = new StringBuilder();
	// Only showDocument lines are kept, so other printed text, such as showStatus messages, does
	// not change the result.
	for(String strLine : fx.out().split("\\R"))
	    if(strLine.startsWith("showDocument: "))
		sbOut.append(strLine).append('\n');
	return sbOut.toString();
    }
}
