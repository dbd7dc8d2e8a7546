/*
 * Base for loaders that fetch an XML file relative to an applet's code base, parse it into a DOM
 * with a validating, namespace-aware parser, and let a subclass walk the DOM to build a Swing
 * tree. The constructor fetches and parses, storing the Document or setting an error flag. init
 * must be called afterwards: it checks that state and hands the Document to the subclass's _echo_,
 * which fills _dmtRoot_ and moves _dmtCur_ as it goes. getNodeRoot returns whatever root the
 * subclass built. Parse warnings are only printed, while errors and fatal errors end the parse
 * with a SAXException.
 */
package com.quasalio.tta.xml.parsers;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class DOMEchoAbs 

  {
//////////////////////////////////////////////////////////////////////////////////////////////////////
// Glob Fields
//////////////////////////////////////////////////////////////////////////////////////////////////////
private static final String _f_s_strOutputEncoding = "UTF-8" ;
//////////////////////////////////////////////////////////////////////////////////////////////////////
  protected abstract boolean _echo_ ( Node nod ) ;
//////////////////////////////////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////////////////////////////////
public DefaultMutableTreeNode getNodeRoot() { return this._dmtRoot_ ; }
////////////////////////////////////////////////////////////////////////////////////////////////////
public boolean init()
////////////////////////////////////////////////////////////////////////////////////////////////////

  {
  // The constructor sets this flag when the stream cannot be opened or XSD validation is chosen;
  // in both cases no document was parsed.
  if ( this._blnError == true )
    {
    System.err.println (
        "DOMEchoAbs.init()"
      + " this._blnError"
      ) ;
    return false ;
    }

  // Keeps _echo_ from ever being handed a null document.
  if ( this._doc == null )
    {
    System.err.println (
        "DOMEchoAbs.init()"
      + " nil this._doc"
      ) ;
    return false ;
    }

  // The walk starts at the Document node itself; subclasses reach the doctype and root element
  // through its children.
  if ( this._echo_ ( this._doc ) == false )
    {
    System.err.println (
        "DOMEchoAbs.init()"
      + " failed"
      ) ;
    return false ;
    }

  return true ;
  } 

  /**
   * Supplies the code base that _getInputStream resolves relative URLs against.
   */
  protected JApplet                  _app_ = null ;
  /**
   * Root of the Swing tree a subclass builds during init.
   */
  protected DefaultMutableTreeNode   _dmtRoot_ = null ;
  /**
   * Tree node that subclasses move to each tree node they add, and into which they write the
   * attributes that follow.
   */
  protected DefaultMutableTreeNode   _dmtCur_ = null ;
//////////////////////////////////////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////////////////////////////////////////

  protected DOMEchoAbs

    (
    JApplet   app_,
    String strUrl
    )

  throws Exception

    {
    // Stored first because _getInputStream reads it to resolve strUrl.
    this._app_ = app_ ;
// Set parsing properties.
    boolean boolValidate = true ;
    boolean boolXsdValidate = false ;
    boolean boolIgnoreComments = false ;
    boolean boolIgnoreWhitespace = false ;
    boolean boolCoalesce = false ;
    boolean boolExpand = false ;
    // Create the parser.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance() ;
    factory.setNamespaceAware ( true ) ;
    factory.setValidating ( boolValidate || boolXsdValidate ) ;
    // XSD validation is not handled: the error flag is set and construction ends before parsing,
    // so init later returns false.
    if ( boolXsdValidate == true )
      {
      System.err.println ( "DOMEchoAbs(...), xsdValidate"
        + ", NOT DONE YET, forcing a return"
        ) ;
      this._blnError = true ;
      return ;
      }
    factory.setIgnoringComments ( boolIgnoreComments ) ;
    factory.setIgnoringElementContentWhitespace ( boolIgnoreWhitespace ) ;
    factory.setCoalescing ( boolCoalesce ) ;
    // boolExpand is false, so this passes true and entity references are expanded, while the two
    // features below stop external general and parameter entities from being loaded.
    factory.setExpandEntityReferences ( boolExpand == false ) ;
    factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false ) ;
    factory.setFeature ( "http://xml.org/sax/features/external-parameter-entities", false ) ;
    factory.setXIncludeAware ( false ) ;
    DocumentBuilder domParser = factory.newDocumentBuilder() ;
    // Parse diagnostics go to standard error through a UTF-8 writer with autoflush on.
    final OutputStreamWriter osw = new OutputStreamWriter ( System.err, _f_s_strOutputEncoding ) ;
    domParser.setErrorHandler ( new MyErrorHandler ( new PrintWriter ( osw, true ) ) ) ;
    // A relative name such as toc.xml is resolved against the directory the applet's code was
    // loaded from.
    InputStream ism = this._getInputStream ( strUrl ) ;
    // Without a stream nothing can be parsed, so the flag is set for init to report instead of the
    // constructor throwing.
    if ( ism == null )
      {
      System.err.println ( "nil ism" ) ;
      this._blnError = true ;
      return ;
      }
    // The stream is closed whether parsing succeeds or throws; a parse failure, including the
    // SAXException raised by MyErrorHandler, propagates out of the constructor.
    try
      {
      this._doc = domParser.parse ( ism ) ;
      }
    finally
      {
      ism.close() ;
      }
    } 

//////////////////////////////////////////////////////////////////////////////////////////////////////
private boolean   _blnError = false ;
private Document  _doc = null ;
//////////////////////////////////////////////////////////////////////////////////////////////////////
private InputStream _getInputStream ( String strUrl ) throws Exception

/////////////////////////////////////////////////////////////////////////////////////////////////////

  {
  // new URL can throw MalformedURLException and opening the connection can throw IOException; both
  // reach the constructor's caller.
  URL url = new URL ( this._app_.getCodeBase(), strUrl ) ;
  return url.openConnection().getInputStream() ;
  } 

  


////////////////////////////////////////////////////////////////////////////////////////////////////

static private class MyErrorHandler implements ErrorHandler

////////////////////////////////////////////////////////////////////////////////////////////////////

  {
////////////////////////////////////////////////////////////////////////////////////////////////////

  private PrintWriter	__pwrOut ;
////////////////////////////////////////////////////////////////////////////////////////////////////

  MyErrorHandler 
    (
    PrintWriter pwr
    )

    {
    this.__pwrOut = pwr ;
    } 

////////////////////////////////////////////////////////////////////////////////////////////////////

  private String getParseExceptionInfo (SAXParseException excSaxParse)

////////////////////////////////////////////////////////////////////////////////////////////////////

    {
    // Builds the text "URI=..., Line=n: message", and also prints the exception's stack trace and
    // a notice each time it is called.
    String strLoc = "DOMEchoAbs.MyErrorHandler.getParseExceptionInfo(excSAXParse)" ;
    excSaxParse.printStackTrace() ;
    System.err.println (
        strLoc
      + ", excSAXParse caught"
      ) ;
    String str = excSaxParse.getSystemId() ;
    // Parsing from a bare InputStream gives the parser no system id, so this commonly reads
    // URI=null.
    if ( str == null ) str = "null" ;
    return   "URI=" + str
           + " Line=" + excSaxParse.getLineNumber()
           + ": " + excSaxParse.getMessage() ;
    } 

////////////////////////////////////////////////////////////////////////////////////////////////////

  public void warning ( SAXParseException excSaxParse) throws SAXException

////////////////////////////////////////////////////////////////////////////////////////////////////

    {
    // Warnings go to both standard error and the handler's writer, and parsing continues.
    System.err.println   ( "Warning: "  + this.getParseExceptionInfo (excSaxParse)) ;
    this.__pwrOut.println ( "Warning: "  + this.getParseExceptionInfo (excSaxParse)) ;
    } 

////////////////////////////////////////////////////////////////////////////////////////////////////

  public void error (SAXParseException excSaxParse)

  throws SAXException 

////////////////////////////////////////////////////////////////////////////////////////////////////

    {
    // Throwing turns a recoverable error, such as a DTD validity violation, into a failed parse
    // and therefore a failed constructor.
    System.err.println ( "Error: " + this.getParseExceptionInfo (excSaxParse)) ;
    throw new SAXException ( "Error: " + this.getParseExceptionInfo (excSaxParse)) ;
    } 

////////////////////////////////////////////////////////////////////////////////////////////////////

  public void fatalError ( SAXParseException excSaxParse ) 

  throws SAXException

////////////////////////////////////////////////////////////////////////////////////////////////////

    {
    // Fatal errors such as malformed markup also end the parse with a SAXException.
    System.err.println ( "fatalError: " + this.getParseExceptionInfo (excSaxParse)) ;
    throw new SAXException ( "Fatal Error: " + this.getParseExceptionInfo (excSaxParse)) ;
    } 

  } // class MyErrorHandler

  } // class DOMEchoAbs
