/*
 * Builds each test's input files in a temporary folder, launches the applet from a generated page
 * through AppletHost.start, and tears everything down after the test. Tests write tabs.xml and TOC
 * files with writeTabs, writeToc or write, then call start. start writes index.html from the
 * params, sends System.out into a buffer the first time, and polls until the applet shows either
 * its failure label or its toolbar. out() returns the captured output, while find and onEdt are
 * static helpers for searching component trees and running code on the Swing event thread.
 */
package com.quasalio.tta;

import static org.junit.Assert.assertTrue;

import host.AppletHost;

import com.quasalio.tta.swing.label.LAppletFailed;
import com.quasalio.tta.swing.toolbar.TBMain;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

/** Writes a page and its XML files into a temporary folder, starts them in the stand-in host, and stops them after the test. */
public class AppletFixture extends TemporaryFolder
{
    static final String COPYRIGHT = "(c)2002 Example Team (team@sample.example)";

    void writeTabs(String strBody) throws Exception
    {
	// The inline DTD requires at least one to.toc, each with a url, while label and tip are
	// optional.
	write("tabs.xml", "<!DOCTYPE tabs [<!ELEMENT tabs (to.toc+)><!ELEMENT to.toc EMPTY>"
	    + "<!ATTLIST to.toc label CDATA #IMPLIED url CDATA #REQUIRED tip CDATA #IMPLIED>]><tabs>" + strBody + "</tabs>");
    }

    void writeToc(String strName, String strBody) throws Exception
    {
	// The inline DTD lets a toc hold zero or more tocnodes, each with at most one action
	// (to.browser, to.mailer or to.toc) ahead of its child nodes.
	write(strName, "<!DOCTYPE toc [<!ELEMENT toc (tocnode*)>"
	    + "<!ELEMENT tocnode ((to.browser|to.mailer|to.toc)?, tocnode*)><!ATTLIST tocnode label CDATA #IMPLIED>"
	    + "<!ELEMENT to.browser EMPTY><!ATTLIST to.browser url CDATA #REQUIRED anchor CDATA #IMPLIED target CDATA #IMPLIED>"
	    + "<!ELEMENT to.mailer EMPTY><!ATTLIST to.mailer address CDATA #REQUIRED subject CDATA #IMPLIED>"
	    + "<!ELEMENT to.toc EMPTY><!ATTLIST to.toc url CDATA #REQUIRED>]><toc>" + strBody + "</toc>");
    }

    void write(String strName, String strText) throws Exception
    {
	// Files.write with no options creates the file or truncates an existing one, so a second write
	// of the same name replaces its text.
	Files.write(new File(getRoot(), strName).toPath(), strText.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the page with copyright and tabs-file set, changed or removed (null) by the name, value pairs given, and waits for its content. */
    JApplet start(String... strParams) throws Exception
    {
	// The LinkedHashMap puts the defaults first and lets a later pair replace one in place; a null
	// value keeps the key but the loop below leaves that param out of the tag, so
	// start("tabs-file", null) gives a page without tabs-file.
	Map<String,String> mapParams = new LinkedHashMap<String,String>();
	mapParams.put("copyright", COPYRIGHT);
	mapParams.put("tabs-file", "tabs.xml");
	// Params come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
	// reading the value for the last name.
	for(int i = 0; i < strParams.length; i += 2)
	    mapParams.put(strParams[i], strParams[i + 1]);
	StringBuilder sb = new StringBuilder("<applet code=\"com.quasalio.tta.TabTreeApplet\" width=\"300\" height=\"300\">");
	for(Map.Entry<String,String> ent : mapParams.entrySet())
	    if(ent.getValue() != null)
		sb.append("<param name=\"").append(ent.getKey()).append("\" value=\"").append(ent.getValue()).append("\">");
	write("index.html", sb.append("</applet>").toString());

	// Output is redirected only once per fixture, so a second start in the same test keeps the
	// real stream in _psOld rather than overwriting it with the buffer.
	if(_psOld == null)
	{
	    _psOld = System.out;
	    System.setOut(new PrintStream(_out, true));
	}
	JApplet app = (JApplet)AppletHost.start(new File(getRoot(), "index.html"));
	_apps.add(app);
	// Waits at most 10 seconds, checking every 50 ms, and the assertion fails the test once time
	// runs out.
	long lEnd = System.currentTimeMillis() + 10000;
	while(find(app, LAppletFailed.class) == null && find(app, TBMain.class) == null)
	{
	    assertTrue("applet content in time", System.currentTimeMillis() < lEnd);
	    Thread.sleep(50);
	}
	// An empty task run with invokeAndWait returns only after the events queued before it, such as
	// the building of the applet's content, have been handled.
	onEdt(new Runnable() { public void run() { } });
	return app;
    }

    /** What the host and the applet printed on standard output. */
    String out()
    {
	return new String(_out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first: returns the component itself if it matches, else the first match among its
     * children in their order, or null.
     */
    static <T> T find(Component cmp, Class<T> cls)
    {
	if(cls.isInstance(cmp))
	    return cls.cast(cmp);
	if(cmp instanceof Container)
	    for(Component cmpChild : ((Container)cmp).getComponents())
	    {
		T t = find(cmpChild, cls);
		if(t != null)
		    return t;
	    }
	return null;
    }

    static void onEdt(Runnable rnb) throws Exception
    {
	SwingUtilities.invokeAndWait(rnb);
    }

    /**
     * Each applet is stopped and destroyed before its window is disposed, and System.out is
     * restored before super.after deletes the folder.
     */
    protected void after()
    {
	for(JApplet app : _apps)
	{
	    app.stop();
	    app.destroy();
	    Window wnd = SwingUtilities.getWindowAncestor(app);
	    if(wnd != null)
		wnd.dispose();
	}
	if(_psOld != null)
	    System.setOut(_psOld);
	super.after();
    }

    /**
     * Collects everything printed since the first start of this fixture.
     */
    private final ByteArrayOutputStream _out = new ByteArrayOutputStream();
    /**
     * Null means output has not been redirected yet.
     */
    private PrintStream _psOld = null;
    private final List<JApplet> _apps = new ArrayList<JApplet>();
}
