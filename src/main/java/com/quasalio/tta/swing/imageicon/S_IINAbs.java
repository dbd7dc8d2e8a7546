/*
 * Resolves an image file name to an ImageIcon through three fallbacks, each using a
 * caller-supplied path prefix. The first location that yields the image wins. A null argument, or
 * an image missing from all three places, prints a message to standard error and returns null
 * instead of an icon.
 */
package com.quasalio.tta.swing.imageicon;

public abstract class S_IINAbs	{

	private static final String	_f_s_strClass	=
				"com.quasalio.tta.swing.imageicon.S_IINAbs."	;

	/*
	 * looks in the file system first, then via the system class loader,
	 * then via the given loader
	 */
	protected static javax.swing.ImageIcon
							_s_get_(
	final	ClassLoader	loader			,
	final	String		strFileName		,
	final	String		strResourcePathRelativeSystem		,
	final	String		strResourcePathRelativeJar			)	{
		// Used only as the prefix of the error messages below.
		String	location	=	_f_s_strClass
								+	"_s_get_(strFileName"
								+	", strResourcePathRelativeSystem"
								+	", strResourcePathRelativeJar)"	;
		if (	(loader							==	null)
			||	(strFileName					==	null)
			||	(strResourcePathRelativeSystem	==	null)
			||	(strResourcePathRelativeJar		==	null)	)	{
			System.err.println(location	+	", nil arg")	;
			return	null			;
		}
		final	java.io.File	f					=
				new java.io.File(	strResourcePathRelativeSystem
								+	strFileName	)	;
		// A relative prefix is resolved against the process working directory, so this branch only
		// hits when the app runs from a folder containing that tree.
		if (f.exists())
			return	new javax.swing.ImageIcon(	strResourcePathRelativeSystem
											+	strFileName	)	;
		java.net.URL url					=
				ClassLoader.getSystemResource(	strResourcePathRelativeJar
											+	strFileName	)	;
		// The given loader is tried only when the system loader finds nothing.
		if (url	==	null)	{
			url		=	loader.getResource(	strResourcePathRelativeJar
										+	strFileName		)	;
			if (url	==	null)	{
				System.err.println(	location
								+	", nil urlImage: "
								+	strResourcePathRelativeJar
								+	strFileName		)	;
				return	null								;
			}
		}
		return new javax.swing.ImageIcon(url)	;
	}

}
