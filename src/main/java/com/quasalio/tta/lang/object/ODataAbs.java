package com.quasalio.tta.lang.object;

import java.awt.Color;
import java.awt.Font;

/**
 * Holds the font, color and string an entry is drawn with. Each is stored exactly as given, null
 * included.
 */
public abstract class ODataAbs {
	/**
		Set the font of this object.
	*/
	public void setFont(Font fnt) { _fnt = fnt; }
	
	public Font getFont() { return _fnt; }
	
	/**
		Set the color of this object.
	*/
	public void setColor(Color col) { _col = col; }
	
	public Color getColor() { return _col; }
	
	/**
		Set the string of this object.
	*/
	public void setString(String str) { _str = str; }
	
	public String string() { return _str; }
	
	/** Overrides Object.toString(). */
	public String toString() { return _str; }
	
	/** Constructor */
	protected ODataAbs(Font fnt, Color col, String str) {
		_fnt = fnt;
		_col = col;
		_str = str;
	}
	
	private Font _fnt;
	private Color _col;
	private String _str;
}
