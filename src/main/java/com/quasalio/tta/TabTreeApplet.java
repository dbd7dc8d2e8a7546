/*
 * Applet that shows a tabbed set of trees with a toolbar, configured from applet parameters. init
 * runs _init synchronously on the event thread, which sets the look and feel, shows a loading
 * label and calls start; start spawns a worker whose run schedules _run back on the event thread
 * once. _run reads the parameters, builds the TPMain tab pane and TBMain toolbar, and swaps them
 * in for the loading label, or shows a failure label and sets _blnError. Afterwards the applet
 * serves as listener for tree, tab and toolbar events, copying what the active tree allows onto
 * the toolbar buttons' enabled states.
 */
package com.quasalio.tta;

import com.quasalio.tta.swing.button.BIconAbout;
import com.quasalio.tta.swing.button.BIconClearSelec;
import com.quasalio.tta.swing.button.BIconFolderClose;
import com.quasalio.tta.swing.button.BIconFolderOpen;
import com.quasalio.tta.swing.dialog.DEscWarning;
import com.quasalio.tta.swing.label.LAppletFailed;
import com.quasalio.tta.swing.label.LAppletLoading;
import com.quasalio.tta.swing.tabbedpane.TPMain;
import com.quasalio.tta.swing.toolbar.TBMain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class TabTreeApplet extends JApplet implements ActionListener, ChangeListener, TreeSelectionListener, TreeExpansionListener, Runnable
{
	public final static String f_s_strBundleDir = "com.quasalio.tta._res.bundle";			

	public final static String f_s_strNameShort = "TabTreeApplet";

	private final static String _f_s_strCopyright = "(c)2002 Example Team (team@sample.example)";
	
	private final static String _f_s_strVersion = "1.1";		


    public void start()
	{
		// start is called both from _init and by the applet host, so the null check keeps it to
		// one worker thread; stop resets _thr so a later start makes a new one.
		if (_thr == null)
		{
			_thr = new Thread(this);

			_thr.start();
		}
	}


	public void run()
	{
		if (_blnError)
			return;

		// Guards against rebuilding the UI when the applet is stopped and restarted, since each
		// restart runs a new thread through here.
		if (_blnFirstRun)
		{
			_blnFirstRun = false;

			// Swing content is built on the event thread
			SwingUtilities.invokeLater(new Runnable() { public void run() { _run(); } });
		}
	}


	/**
	 * Both folder buttons are recomputed from the active tree, because collapsing one node can
	 * make expand-all possible and may also change whether collapse-all still applies.
	 */
	public void treeCollapsed(TreeExpansionEvent evtTreeExpansion)	
	{
		if (_tpn.isAllowedFolderAllExpandTreeActive())
			_tbn.setEnabledButtonFolderOpen(true);
		else
			_tbn.setEnabledButtonFolderOpen(false);

		if (_tpn.isAllowedFolderAllCollapseTreeActive())
			_tbn.setEnabledButtonFolderClose(true);
		else
			_tbn.setEnabledButtonFolderClose(false);
	}

	
	public void treeExpanded(TreeExpansionEvent evtTreeExpansion)
	{
		if (_tpn.isAllowedFolderAllCollapseTreeActive())
			_tbn.setEnabledButtonFolderClose(true);
		else
			_tbn.setEnabledButtonFolderClose(false);

		if (_tpn.isAllowedFolderAllExpandTreeActive())
			_tbn.setEnabledButtonFolderOpen(true);
		else
			_tbn.setEnabledButtonFolderOpen(false);
	}


	public void valueChanged(TreeSelectionEvent evtTreeSelection)
	{
		// Selection events also fire for removed paths; only an addition enables Clear Selection,
		// and a removal leaves the buttons as they were.
		if (!evtTreeSelection.isAddedPath())
			return;

		// _tbn may still be null if the event arrives before _run has created the toolbar, which
		// happens after TPMain is constructed.
		if (_tbn == null)
			return;

		_tbn.setEnabledButtonClearSelec(true);

		if (_tpn == null)
			return;

		if (_tpn.isAllowedFolderAllCollapseTreeActive())
			_tbn.setEnabledButtonFolderClose(true);
		else
			_tbn.setEnabledButtonFolderClose(false);
	
		if (_tpn.isAllowedFolderAllExpandTreeActive())
			_tbn.setEnabledButtonFolderOpen(true);
		else
			_tbn.setEnabledButtonFolderOpen(false);
	}


	public void stateChanged(ChangeEvent evtChange)
	{
		// On a tab switch, if the new active tree allows clearing its selection, Clear Selection
		// is enabled and the folder buttons follow that tree; otherwise all three are disabled.
		if (evtChange.getSource() instanceof TPMain)
		{
			TPMain tpn = (TPMain)evtChange.getSource();

			if (_tbn == null)
				return;

			if (tpn.isAllowedClearSelectionTreeActive())
			{
		    	_tbn.setEnabledButtonClearSelec(true);

				if (tpn.isAllowedFolderAllCollapseTreeActive())
					_tbn.setEnabledButtonFolderClose(true);
				else
					_tbn.setEnabledButtonFolderClose(false);

				if (tpn.isAllowedFolderAllExpandTreeActive())
					_tbn.setEnabledButtonFolderOpen(true);
				else
					_tbn.setEnabledButtonFolderOpen(false);
			}
			else
			{
		        _tbn.setEnabledButtonClearSelec(false);
	        	_tbn.setEnabledButtonFolderClose(false);
        		_tbn.setEnabledButtonFolderOpen(false);
			}
		}
	}


	public void actionPerformed(ActionEvent evtAction)
	{
		if (evtAction.getSource() instanceof BIconClearSelec)
		{
			if (_tpn != null)
			 	_tpn.clearSelectionTreeCur();

        	// Both folder buttons are disabled without asking _tpn, and unlike the other branches
        	// _tbn is not null-checked here.
        	_tbn.setEnabledButtonFolderClose(false);
        	_tbn.setEnabledButtonFolderOpen(false);

			return;
		}

		if (evtAction.getSource() instanceof BIconFolderClose)
		{
			if (_tpn == null)
			 	return;

			_tpn.folderAllCollapseTreeActive();

			if (_tbn == null)
				return;

        	// After collapse-all, expand-all becomes possible, so only the open button is enabled;
        	// the close button is left unchanged.
        	_tbn.setEnabledButtonFolderOpen(true);

			return;
		}

		if (evtAction.getSource() instanceof BIconFolderOpen)
		{
			if (_tpn == null)
			 	return;

			_tpn.folderAllExpandTreeActive();

			if (_tbn == null)
				return;

        	// Mirror of the collapse case: after expand-all, collapse-all is enabled.
        	_tbn.setEnabledButtonFolderClose(true);

			return;
		}

		if (evtAction.getSource() instanceof BIconAbout)
		{
	        if (_strButtonAboutBody == null)
				return;

			System.out.println("BIconAbout: TEMPO IN COMMENTS COZ BUG IN JOptionPane v/s Browsers");

			return;
		}
	}


	public String[][] getParameterInfo()
	{
		return(new String[][] {
		                      {"copyright", "String", _f_s_strCopyright},
		                      {"tabs-file", "URL", "relative path to XML file of type tabs, eg: foo.xml"},
		                      {"tabs-placement", "[top-bottom-left-right]", "tabs placement"},		                      
		                      {"toolbar-placement", "[top-bottom-left-right]", "toolbar placement"}
		                      });
	}


	public String getAppletInfo()
	{
		return(new StringBuffer().append(f_s_strNameShort)
								 .append(" v. ").append(_f_s_strVersion)
								 .append(", \n")
								 .append("by Example Team. \n")
								 .append("www.sample.example").toString());
	}
	
	
	public void destroy()
	{
	}


	/**
	 * _init runs through invokeAndWait so the loading label is in place before init returns; an
	 * exception thrown inside _init or an interruption is only printed, and init returns normally.
	 */
	public void init()
	{
		System.out.println(new StringBuffer().append(f_s_strNameShort)
							                 .append(".init()").toString());
		System.out.println("\n----\n");

		System.out.println(getAppletInfo());
		System.out.println("\n----\n");

        try
        {
        	SwingUtilities.invokeAndWait(new Runnable() { public void run() { _init(); } });
        }
        catch(Exception exc)
        {
        	exc.printStackTrace();
        }
	}


	public void stop()
	{
		System.out.println(new StringBuffer().append(f_s_strNameShort)
							                 .append(".stop()").toString());

        // After a failure stop returns early and keeps _thr set, so a later start creates no new
        // worker.
        if (_blnError)
        	return;
	
        _thr = null;

        // s_dew is a static dialog shared through DEscWarning; it is hidden, disposed and its
        // reference cleared so a restart does not reuse a disposed window.
        if (DEscWarning.s_dew != null)
        {
			if (DEscWarning.s_dew.isVisible())
				DEscWarning.s_dew.hide();
		
			DEscWarning.s_dew.dispose();
			DEscWarning.s_dew = null;		
		}
	}

	

	private TBMain _tbn = null;
	private TPMain _tpn = null;

	private LAppletLoading _lblLoading = null;
	private LAppletFailed  _lblFailed = null;

	private Thread _thr = null;

	private String _strPathRelativeTabs = null;

	private String _strButtonAboutBody = null;

	/**
	 * Defaults used when a placement parameter is absent or unrecognised.
	 */
	private int _intPlacementTabs = SwingConstants.TOP; 
	private int _intPlacementToolbar = SwingConstants.NORTH;

	/**
	 * Set by any setup failure; makes run and stop return early.
	 */
	private boolean _blnError = false;
	private boolean _blnFirstRun = true;



	private void _init()
	{
		String str = new StringBuffer().append(f_s_strNameShort).append("._init()").toString();

		try
		{
			// If the look and feel cannot be set, the failure label is shown and start is not
			// called from here.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
		catch(Exception exc)
		{
			exc.printStackTrace();

			System.err.println(new StringBuffer().append(str).append(", exc caught").toString());			
			_blnError = true;

			_displayFailed();

			return;
		}	

		// display loading
		_displayLoading();

		// thread
		start();
	}


	private void _displayLoading()
	{
		//1) create
		_lblLoading = new LAppletLoading();

		//2) init
		if (_lblLoading.init() == false)
			return;

		// If the label's init fails nothing is added, and the content pane stays empty until _run
		// or _displayFailed fills it.
		getContentPane().add("Center", _lblLoading);
	}


	private void _displayFailed()
	{
		//1) create
		_lblFailed = new LAppletFailed();

		//2) init
		if (_lblFailed.init() == false)
			return;

		// Removes the loading label (or anything else shown) first; repaint and validate follow
		// because components changed after the applet became visible.
		getContentPane().removeAll();

		if (_lblLoading != null)
		{
			_lblLoading.destroy();
            _lblLoading = null;
        }

        getContentPane().add("Center", _lblFailed);

	    getContentPane().repaint();
        getContentPane().validate();
	}


	private void _run()
	{
		String str = new StringBuffer().append(f_s_strNameShort).append("._run()").toString();

		if (_handleParams() == false)
		{
			System.err.println(new StringBuffer().append(str).append(", failed").toString());
			_blnError = true;

			_displayFailed();

			return;
		}

		try
		{
			_tpn  = new TPMain(this, this, this, this, _strPathRelativeTabs, _intPlacementTabs);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();

			System.err.println(new StringBuffer().append(str).append(", exc caught").toString());
			_blnError = true;

			_displayFailed();

			return;
		}

		// toolbar placement
		int intToolbarOrientation = SwingConstants.HORIZONTAL;

		// West and east toolbars are laid out vertically; for example toolbar-placement "left"
		// gives WEST, hence VERTICAL, and later the "West" position.
		if ((_intPlacementToolbar == SwingConstants.WEST) || (_intPlacementToolbar == SwingConstants.EAST))
			intToolbarOrientation = SwingConstants.VERTICAL;

		boolean blnAbout = false;

        // The toolbar is told to include the About button only when an About body text is set.
        if (_strButtonAboutBody != null)
			blnAbout = true;

		_tbn  = new TBMain(this, blnAbout, intToolbarOrientation);

		// Both parts are constructed before either is initialised; a false from either init shows
		// the failure label instead of a half-built UI.
		if (_tpn.init() == false)
		{
			System.err.println(new StringBuffer().append(str).append(", failed").toString());
			_blnError = true;

			_displayFailed();

			return;
		}

		if (_tbn.init() == false)
		{
			System.err.println(new StringBuffer().append(str).append(", failed").toString());
			_blnError = true;

			_displayFailed();

			return;
		}

		getContentPane().removeAll();

		if (_lblLoading != null)
		{
			_lblLoading.destroy();
            _lblLoading = null;
        }

        getContentPane().add("Center", _tpn);

        // toolbar placement
        String strToolbarAdd = "North";

        // Maps the compass constant to the BorderLayout position string; NORTH and any other value
        // fall through to "North".
        if (_intPlacementToolbar == SwingConstants.SOUTH)
			strToolbarAdd = "South";
		else if (_intPlacementToolbar == SwingConstants.WEST)
			strToolbarAdd = "West";
		else if (_intPlacementToolbar == SwingConstants.EAST)
			strToolbarAdd = "East";
			
        getContentPane().add(strToolbarAdd, _tbn);

	    getContentPane().repaint();
        getContentPane().validate();
	}


	private boolean _handleParams()
	{
		String str = new StringBuffer().append(f_s_strNameShort).append("._handleParams()").toString();

		String strTemp = null;
	
        // the copyright parameter must match the notice, case-insensitively
        strTemp = getParameter("copyright");        
        if (strTemp == null)
		{
        	System.err.println(new StringBuffer().append(str).append(", nil copyright value").toString());		
		    return(false);
	    }

		// Lower-casing both sides makes this a case-insensitive exact match; unlike the placement
		// values, surrounding spaces are not trimmed and cause a mismatch.
		if (strTemp.toLowerCase().compareTo(_f_s_strCopyright.toLowerCase()) != 0)
        {
       		System.err.println(new StringBuffer().append(str).append(", wrong copyright value").toString());		
		    return(false);
	    }

		// relative path to tabs xml file		
		strTemp = getParameter("tabs-file");        
        if (strTemp == null)
		{
        	System.err.println(new StringBuffer().append(str).append(", nil tabs-file value").toString());		
		    return(false);
	    }

		// Stored as given and passed to TPMain, which resolves it.
		_strPathRelativeTabs = strTemp;

		// tabs placement
		strTemp = getParameter("tabs-placement");
		if (strTemp != null)
		{
			// Placement values are trimmed and case-insensitive, so " Bottom " gives BOTTOM; an
			// unknown word is logged and the default TOP stays.
			if (strTemp.trim().toLowerCase().compareTo("top") == 0)
				_intPlacementTabs = SwingConstants.TOP;
			else if (strTemp.trim().toLowerCase().compareTo("bottom") == 0)
				_intPlacementTabs = SwingConstants.BOTTOM;
			else if (strTemp.trim().toLowerCase().compareTo("left") == 0)
				_intPlacementTabs = SwingConstants.LEFT;
			else if (strTemp.trim().toLowerCase().compareTo("right") == 0)
				_intPlacementTabs = SwingConstants.RIGHT;
			else
        		System.err.println(new StringBuffer().append(str).append(", wrong tabs-placement value, str=").append(strTemp).append(", ignoring").toString());
		}

        // toolbar placement
        strTemp = getParameter("toolbar-placement");
		if (strTemp != null)
		{
			// The toolbar uses the same four words, mapped to compass constants: top to NORTH,
			// bottom to SOUTH, left to WEST, right to EAST.
			if (strTemp.trim().toLowerCase().compareTo("top") == 0)
				_intPlacementToolbar = SwingConstants.NORTH;
			else if (strTemp.trim().toLowerCase().compareTo("bottom") == 0)
				_intPlacementToolbar = SwingConstants.SOUTH;
			else if (strTemp.trim().toLowerCase().compareTo("left") == 0)
				_intPlacementToolbar = SwingConstants.WEST;
			else if (strTemp.trim().toLowerCase().compareTo("right") == 0)
				_intPlacementToolbar = SwingConstants.EAST;
			else
        		System.err.println(new StringBuffer().append(str).append(", wrong toolbar-placement value, str=").append(strTemp).append(", ignoring").toString());
		}

		return(true);
	}


	private void _showErrorDialog()
	{
		String str = new StringBuffer().append("\n").append("_showErrorDialog()").toString();
	
    	System.err.println(new StringBuffer().append(str).append(", failed").toString());
    
   		System.out.println("_showErrorDialog(): TEMPO IN COMMENTS COZ BUG IN JOptionPane v/s Browsers");
	}
}
