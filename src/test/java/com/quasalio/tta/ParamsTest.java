package com.quasalio.tta;

import static com.quasalio.tta.AppletFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quasalio.tta.swing.label.LAppletFailed;
import com.quasalio.tta.swing.tabbedpane.TPMain;
import com.quasalio.tta.swing.toolbar.TBMain;

import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.SwingConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ParamsTest
{
    @Rule public AppletFixture fx = new AppletFixture();

    /**
     * Every test starts with a valid one-tab tabs.xml, so only the params decide the outcome.
     */
    @Before public void writeFiles() throws Exception
    {
	fx.writeTabs("<to.toc label='Guide' url='a.xml'/>");
    }

    @Test public void wrongCopyrightOrMissingTabsFileFails() throws Exception
    {
	// Both applets start within one test; the fixture stops and disposes each of them afterwards.
	for(JApplet app : new JApplet[] {fx.start("copyright", "(c)2002 Someone Else"), fx.start("tabs-file", null)})
	{
	    assertEquals("Failed to load TabTreeApplet!", find(app, LAppletFailed.class).getText());
	    assertNull(find(app, TPMain.class));
	}
    }

    @Test public void copyrightInAnyCaseAndUnknownPlacementsAreAccepted() throws Exception
    {
	JApplet app = fx.start("copyright", AppletFixture.COPYRIGHT.toUpperCase(),
			       "tabs-placement", "middle", "toolbar-placement", "middle");
	assertEquals(SwingConstants.TOP, find(app, TPMain.class).getTabPlacement());
	assertEquals(find(app, TBMain.class), layout(app).getLayoutComponent(BorderLayout.NORTH));
	assertEquals(SwingConstants.HORIZONTAL, find(app, TBMain.class).getOrientation());
    }

    @Test public void leftAndRightPlaceTabsAndUprightToolbar() throws Exception
    {
	// " Right " shows that the value is trimmed and matched without regard to case; a toolbar at
	// the side is vertical.
	JApplet app = fx.start("tabs-placement", "left", "toolbar-placement", " Right ");
	assertEquals(SwingConstants.LEFT, find(app, TPMain.class).getTabPlacement());
	assertEquals(find(app, TBMain.class), layout(app).getLayoutComponent(BorderLayout.EAST));
	assertEquals(SwingConstants.VERTICAL, find(app, TBMain.class).getOrientation());

	app = fx.start("tabs-placement", "RIGHT", "toolbar-placement", "left");
	assertEquals(SwingConstants.RIGHT, find(app, TPMain.class).getTabPlacement());
	assertEquals(find(app, TBMain.class), layout(app).getLayoutComponent(BorderLayout.WEST));
	assertEquals(SwingConstants.VERTICAL, find(app, TBMain.class).getOrientation());
    }

    /**
     * Asserts first that the tabbed pane was built, so a failed start is reported by this check
     * and not by the cast or a null result further on.
     */
    private static BorderLayout layout(JApplet app)
    {
	assertNotNull(find(app, TPMain.class));
	return (BorderLayout)app.getContentPane().getLayout();
    }
}
