/*
 * Final ODataAbs subclass that only passes font, color and string upward.
 */
package com.quasalio.tta.lang.object;

import java.awt.Color;
import java.awt.Font;

public final class ODataToc extends ODataAbs {
	public ODataToc(Font fnt, Color col, String str) { super(fnt, col, str); }
}
