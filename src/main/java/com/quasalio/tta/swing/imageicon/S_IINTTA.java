/*
 * Points the shared icon lookup at one fixed image folder, in a platform-separator form for files
 * and a slash form for resources, using this class's own loader as the last fallback.
 */
package com.quasalio.tta.swing.imageicon;

public class S_IINTTA
extends
	S_IINAbs	{

	/**
	 * With "/" as separator this equals the jar form below; with "\" it becomes
	 * "com\quasalio\tta\_res\images\".
	 */
	private	static	final	String	_f_s_strResourcePathRelativeSystem	=
			("com"
			+	System.getProperty("file.separator")
			+	"quasalio"
			+	System.getProperty("file.separator")
			+	"tta"
			+	System.getProperty("file.separator")
			+	"_res"
			+	System.getProperty("file.separator")
			+	"images"
			+	System.getProperty("file.separator"))	;

	private	static	final	String	_f_s_strResourcePathRelativeJar		=
			"com/quasalio/tta/_res/images/"	;

	public	static	javax.swing.ImageIcon	s_get(
	final	String	strFileName	)	{
		return	_s_get_(	S_IINTTA.class.getClassLoader()	,
							strFileName								,
							_f_s_strResourcePathRelativeSystem		,
							_f_s_strResourcePathRelativeJar		)	;
	}

}
