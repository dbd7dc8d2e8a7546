/*
 * Checks that the expand-all, collapse-all and clear-selection buttons act on the selected node's
 * subtree in the shown tab. It also checks that their enabled state follows the selection, the tab
 * shown and the expansion. Both tabs load the same guide.xml, so they differ only in that the
 * second has no selection.
 */
package com.quasalio.tta;

import static com.quasalio.tta.AppletFixture.find;
import static com.quasalio.tta.AppletFixture.onEdt;
import static org.junit.Assert.assertEquals;

import com.quasalio.tta.swing.button.BIconClearSelec;
import com.quasalio.tta.swing.button.BIconFolderClose;
import com.quasalio.tta.swing.button.BIconFolderOpen;
import com.quasalio.tta.swing.tabbedpane.TPMain;
import com.quasalio.tta.swing.toolbar.TBMain;
import com.quasalio.tta.swing.tree.TToc;

import javax.swing.JApplet;
import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;

public class ToolbarTest
{
    @Rule public AppletFixture fx = new AppletFixture();

    @Test public void buttonsActOnSelectedSubtreeAndFollowState() throws Exception
    {
	fx.writeTabs("<to.toc label='Guide' url='guide.xml'/><to.toc label='Other' url='guide.xml'/>");
	fx.writeToc("guide.xml", "<tocnode label='A'><tocnode label='A1'><tocnode label='A1a'/></tocnode>"
		    + "<tocnode label='A2'/></tocnode><tocnode label='B'/>");
	JApplet app = fx.start();
	final TPMain tpn = find(app, TPMain.class);
	final TToc ttc = find(tpn.getComponentAt(0), TToc.class);
	TBMain tbn = find(app, TBMain.class);
	final JButton btnOpen = find(tbn, BIconFolderOpen.class);
	final JButton btnClose = find(tbn, BIconFolderClose.class);
	final JButton btnClear = find(tbn, BIconClearSelec.class);

	onEdt(new Runnable() { public void run() { ttc.expandRow(0); } });
	// The tree is expanded but nothing is selected, so all three buttons are off.
	assertEquals("open=false close=false clear=false", states(btnOpen, btnClose, btnClear));
	onEdt(new Runnable() { public void run() { ttc.setSelectionRow(1); } });
	// Selecting A (row 1), whose subtree is still collapsed, enables expand and clear but not
	// collapse.
	assertEquals("open=true close=false clear=true", states(btnOpen, btnClose, btnClear));

	onEdt(new Runnable() { public void run() { tpn.setSelectedIndex(1); } });
	// The Other tab has no selection, so the buttons follow that tab; going back to the first tab
	// restores its state.
	assertEquals("open=false close=false clear=false", states(btnOpen, btnClose, btnClear));
	onEdt(new Runnable() { public void run() { tpn.setSelectedIndex(0); } });
	assertEquals("open=true close=false clear=true", states(btnOpen, btnClose, btnClear));

	onEdt(new Runnable() { public void run() { btnOpen.doClick(); } });
	// Expand all opens A's whole subtree, including A1a under A1, while B has no children.
	assertEquals(6, ttc.getRowCount());	// Guide, A, A1, A1a, A2, B
	assertEquals("open=false close=true clear=true", states(btnOpen, btnClose, btnClear));

	onEdt(new Runnable() { public void run() { btnClose.doClick(); } });
	// Collapse all closes A, leaving Guide, A and B.
	assertEquals(3, ttc.getRowCount());
	assertEquals("open=true close=false clear=true", states(btnOpen, btnClose, btnClear));

	onEdt(new Runnable() { public void run() { btnClear.doClick(); } });
	// Clear removes the selection, which turns all three buttons off again.
	assertEquals(0, ttc.getSelectionCount());
	assertEquals("open=false close=false clear=false", states(btnOpen, btnClose, btnClear));
    }

    /**
     * A single string per check makes a failing assertion show all three states at once.
     */
    private static String states(JButton btnOpen, JButton btnClose, JButton btnClear)
    {
	return "open=" + btnOpen.isEnabled() + " close=" + btnClose.isEnabled() + " clear=" + btnClear.isEnabled();
    }
}
