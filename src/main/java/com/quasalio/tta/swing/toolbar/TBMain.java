/*
 * Builds a toolbar holding folder-open, folder-close and clear-selection icon buttons, plus an
 * about button when asked, all sharing one action listener. The constructor only creates the
 * buttons, and `init()` must be called afterwards to initialise them and place them on the bar.
 * The enable setters let the owner switch buttons on or off as the selection changes.
 */
package com.quasalio.tta.swing.toolbar;

import com.quasalio.tta.TabTreeApplet;
import com.quasalio.tta.swing.button.BIconAbout;
import com.quasalio.tta.swing.button.BIconAbs;
import com.quasalio.tta.swing.button.BIconClearSelec;
import com.quasalio.tta.swing.button.BIconFolderClose;
import com.quasalio.tta.swing.button.BIconFolderOpen;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JToolBar;

public final class TBMain extends JToolBar
{
    public void		setEnabledButtonFolderOpen(boolean bIs)
    {
	if(_btnFolderOpen != null)
	    _btnFolderOpen.setEnabled(bIs);
    }
    public void		setEnabledButtonFolderClose(boolean bIs)
    {
	if(_btnFolderClose != null)
	    _btnFolderClose.setEnabled(bIs);
    }
    public void		setEnabledButtonClearSelec(boolean bIs)
    {
	if(_btnClearSelec != null)
	    _btnClearSelec.setEnabled(bIs);
    }
    public			TBMain(
				ActionListener	actl,
				boolean		bAddAbout,
				int		iOrient
				)
    {
	// The bar's title is the applet's short name, and the orientation is passed straight to
	// `JToolBar`.
	super(TabTreeApplet.f_s_strNameShort,iOrient);

	_btnFolderOpen	= new BIconFolderOpen(actl);
	_btnFolderClose	= new BIconFolderClose(actl);
	_btnClearSelec	= new BIconClearSelec(actl);
	if(bAddAbout == true)
	    _btnAbout= new BIconAbout(actl);

	setBorderPainted(true);
    }
    public boolean	init()
    {
	// Returns false at the first button whose `init()` fails, and in that case no button has yet
	// been added to the bar.
	if(_btnFolderOpen.init() == false)
	    return false;
	if(_btnFolderClose.init() == false)
	    return false;
	if(_btnClearSelec.init() == false)
	    return false;
	if(_btnAbout != null)
	{
	    if(_btnAbout.init() == false)
		return false;
	}

	add(_btnFolderOpen);
	add(_btnFolderClose);
	add(_btnClearSelec);

	// Both glues are added so that the about button is pushed to the far end in either
	// orientation.
	add(Box.createHorizontalGlue());
	add(Box.createVerticalGlue());

	if(_btnAbout != null)
	    add(_btnAbout);

	return true;
    }
    public void		destroy()
    {
    }

    private BIconAbs	_btnFolderOpen	= null;
    private BIconAbs	_btnFolderClose	= null;
    private BIconAbs	_btnClearSelec	= null;
    private BIconAbs	_btnAbout	= null;
}
