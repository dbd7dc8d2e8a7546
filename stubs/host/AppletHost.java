/*
 * Stand-in for the applet host (a browser's Java plug-in or an applet viewer),
 * which Java 17 lacks. It reads an HTML page's applet tag and its params,
 * creates the applet in a window of the tag's size, and prints the documents
 * that the applet asks to show instead of opening them.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

public final class AppletHost implements AppletStub, AppletContext
{
    public static void main(String[] args) throws Exception
    {
	start(new File(args[0]));
    }

    /** Shows the applet of the page in a window, calls init() then start(), and returns it. */
    public static Applet start(File filePage) throws Exception
    {
	String strPage = new String(Files.readAllBytes(filePage.toPath()), StandardCharsets.UTF_8);

	Matcher mtcApplet = Pattern.compile("<applet\\s([^>]*)>(.*?)</applet>",
	    Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(strPage);
	if(!mtcApplet.find())
	    throw new IllegalArgumentException("no applet tag in " + filePage);

	Map<String,String> mapTag = _s_attributes(mtcApplet.group(1));

	AppletHost hst = new AppletHost(filePage.getAbsoluteFile().getParentFile().toURI().toURL());
	Matcher mtcParam = Pattern.compile("<param\\s([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(mtcApplet.group(2));
	while(mtcParam.find())
	{
	    Map<String,String> mapParam = _s_attributes(mtcParam.group(1));
	    hst._mapParams.put(mapParam.get("name").toLowerCase(), mapParam.get("value"));
	}

	final Applet app = (Applet)Class.forName(mapTag.get("code")).getDeclaredConstructor().newInstance();
	app.setStub(hst);
	app.setPreferredSize(new java.awt.Dimension(Integer.parseInt(mapTag.get("width")),
						    Integer.parseInt(mapTag.get("height"))));

	final JFrame frm = new JFrame(filePage.getName());
	frm.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent evt)
	    {
		app.stop();
		app.destroy();
		System.exit(0);
	    }
	});
	frm.getContentPane().add(app);
	frm.pack();
	frm.setVisible(true);

	app.init();
	app.start();
	return app;
    }

    // AppletStub

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return _urlBase; }
    public URL getCodeBase() { return _urlBase; }
    public String getParameter(String strName) { return _mapParams.get(strName.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    /**
     * Ignored here, while an applet viewer resizes the applet's window to the requested size.
     */
    public void appletResize(int iWidth, int iHeight) { }

    // AppletContext

    public void showDocument(URL url) { System.out.println("showDocument: " + url); }
    public void showDocument(URL url, String strTarget) { System.out.println("showDocument: " + url + " " + strTarget); }
    public void showStatus(String strStatus) { System.out.println(strStatus); }
    public AudioClip getAudioClip(URL url) { return null; }
    /**
     * Always null here, where a real context loads the image from the URL.
     */
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String strName) { return null; }
    /**
     * Null here, where the AppletContext contract gives an enumeration of the page's applets,
     * including this one.
     */
    public Enumeration<Applet> getApplets() { return null; }
    public void setStream(String strKey, InputStream ism) { }
    public InputStream getStream(String strKey) { return null; }
    public Iterator<String> getStreamKeys() { return null; }

    private AppletHost(URL urlBase) { _urlBase = urlBase; }

    private static Map<String,String> _s_attributes(String strTag)
    {
	Map<String,String> map = new HashMap<String,String>();
	Matcher mtc = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"']+))").matcher(strTag);
	while(mtc.find())
	    map.put(mtc.group(1).toLowerCase(),
		    mtc.group(2) != null ? mtc.group(2) : mtc.group(3) != null ? mtc.group(3) : mtc.group(4));
	return map;
    }

    private final URL _urlBase;
    private final Map<String,String> _mapParams = new HashMap<String,String>();
}
