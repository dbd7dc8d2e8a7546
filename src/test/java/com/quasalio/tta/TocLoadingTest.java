/*
 * Checks lazy TOC loading and error handling. A tab's tree shows only its root until expanded, and
 * a to.toc node loads its sub-TOC on expand without duplicating nodes when expanded again. A
 * missing or invalid TOC file shows one warning dialog at a time, held in DEscWarning.s_dew, which
 * stop clears. An invalid tabs file ends in the failure label.
 */
package com.quasalio.tta;

import static com.quasalio.tta.AppletFixture.find;
import static com.quasalio.tta.AppletFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasalio.tta.swing.dialog.DEscWarning;
import com.quasalio.tta.swing.label.LAppletFailed;
import com.quasalio.tta.swing.tabbedpane.TPMain;
import com.quasalio.tta.swing.tree.TToc;

import java.awt.Window;

import javax.swing.JApplet;

import org.junit.Rule;
import org.junit.Test;

public class TocLoadingTest
{
    @Rule public AppletFixture fx = new AppletFixture();

    @Test public void expandLoadsTocAndSubTocOnce() throws Exception
    {
	fx.writeTabs("<to.toc label='Guide' url='guide.xml'/>");
	fx.writeToc("guide.xml", "<tocnode label='Intro'/><tocnode label='More'><to.toc url='more.xml'/></tocnode>");
	fx.writeToc("more.xml", "<tocnode label='Deep 1'/><tocnode label='Deep 2'/>");
	final TToc ttc = find(fx.start(), TToc.class);
	// Before the first expand only the root row exists.
	assertEquals(1, ttc.getRowCount());

	onEdt(new Runnable() { public void run() { ttc.expandRow(0); } });
	// Root plus Intro and More.
	assertEquals(3, ttc.getRowCount());
	assertEquals("Intro", ttc.getPathForRow(1).getLastPathComponent().toString());

	// Expanding, collapsing and expanding More again gives its two sub-TOC rows once: 3 + 2 = 5
	// rows, not 7.
	onEdt(new Runnable() { public void run() { ttc.expandRow(2); ttc.collapseRow(2); ttc.expandRow(2); } });
	assertEquals(5, ttc.getRowCount());
	assertEquals("Deep 2", ttc.getPathForRow(4).getLastPathComponent().toString());
	// s_dew stays null when no load has failed.
	assertNull(DEscWarning.s_dew);
    }

    @Test public void missingOrInvalidTocShowsOneWarningUntilStop() throws Exception
    {
	fx.writeTabs("<to.toc url='missing.xml'/><to.toc url='invalid.xml'/>");
	// page is not declared in the DTD that writeToc adds, so this file exists but is invalid.
	fx.writeToc("invalid.xml", "<tocnode label='x'><page/></tocnode>");
	JApplet app = fx.start();
	final TPMain tpn = find(app, TPMain.class);

	// Each failing tab is selected and expanded in turn; after the second one the visible count is
	// still 1, so a new warning does not leave the earlier one open.
	for(int i = 0; i < 2; i++)
	{
	    final TToc ttc = find(tpn.getComponentAt(i), TToc.class);
	    final int iTab = i;
	    onEdt(new Runnable() { public void run() { tpn.setSelectedIndex(iTab); ttc.expandRow(0); } });
	    assertNotNull(DEscWarning.s_dew);
	    assertTrue(DEscWarning.s_dew.isVisible());
	    assertEquals(1, visibleWarnings());
	}

	// stop is called directly, and afterwards s_dew is cleared and no warning window is visible.
	app.stop();
	assertNull(DEscWarning.s_dew);
	assertEquals(0, visibleWarnings());
    }

    @Test public void invalidTabsFileFails() throws Exception
    {
	// The DTD declares tabs EMPTY, so the to.toc child makes the file invalid.
	fx.write("tabs.xml", "<!DOCTYPE tabs [<!ELEMENT tabs EMPTY>]><tabs><to.toc url='a.xml'/></tabs>");
	assertNotNull(find(fx.start(), LAppletFailed.class));
    }

    private static int visibleWarnings()
    {
	int iCount = 0;
	// Window.getWindows also returns windows that are hidden or disposed, so visibility is
	// checked.
	for(Window wnd : Window.getWindows())
	    if(wnd instanceof DEscWarning && wnd.isVisible())
		iCount++;
	return iCount;
    }
}
