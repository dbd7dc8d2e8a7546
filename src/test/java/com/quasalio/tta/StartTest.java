/*
 * Checks that a tabs file with three entries gives three tabs titled from their labels, with "[TOC
 * #n]" for an entry without a label, where n counts from 1. Tooltips appear only where tip is
 * given, and the toolbar has expand, collapse and clear buttons but no about button under the
 * default params.
 */
package com.quasalio.tta;

import static com.quasalio.tta.AppletFixture.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quasalio.tta.swing.button.BIconAbout;
import com.quasalio.tta.swing.button.BIconClearSelec;
import com.quasalio.tta.swing.button.BIconFolderClose;
import com.quasalio.tta.swing.button.BIconFolderOpen;
import com.quasalio.tta.swing.tabbedpane.TPMain;
import com.quasalio.tta.swing.toolbar.TBMain;

import javax.swing.JApplet;

import org.junit.Rule;
import org.junit.Test;

public class StartTest
{
    @Rule public AppletFixture fx = new AppletFixture();

    @Test public void tabsFileGivesTitledTabsAndToolbar() throws Exception
    {
	fx.writeTabs("<to.toc label='Guide' url='a.xml' tip='The guide'/><to.toc url='b.xml'/><to.toc label='Contact' url='c.xml'/>");
	JApplet app = fx.start();

	TPMain tpn = find(app, TPMain.class);
	assertEquals(3, tpn.getTabCount());
	assertArrayEquals(new String[] {"Guide", "[TOC #2]", "Contact"},
			  new String[] {tpn.getTitleAt(0), tpn.getTitleAt(1), tpn.getTitleAt(2)});
	assertEquals("The guide", tpn.getToolTipTextAt(0));
	assertNull(tpn.getToolTipTextAt(1));

	TBMain tbn = find(app, TBMain.class);
	assertEquals("Expand all", find(tbn, BIconFolderOpen.class).getToolTipText());
	assertEquals("Collapse all", find(tbn, BIconFolderClose.class).getToolTipText());
	assertEquals("Clear selection", find(tbn, BIconClearSelec.class).getToolTipText());
	assertNull(find(tbn, BIconAbout.class));
    }
}
