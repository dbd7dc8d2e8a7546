/*
 * Builds a Swing tree of MTNToc nodes from a parsed table-of-contents document and attaches
 * actions to them. _echo_ walks the DOM depth first, and _addNode turns toc and tocnode elements
 * into the root and its child tree nodes, keeping _dmtCur_ on the latest one. Elements matching
 * the browser, mailer or toc action keywords instead create an action on the current tree node and
 * make it _toaCur. The attributes visited next write a label onto the tree node, or a url, anchor,
 * target, address or subject onto that action. Action attributes fail the walk when no action is
 * current or it has the wrong type, while label is just skipped.
 */
package com.quasalio.tta.xml.parsers;

import com.quasalio.tta.nodeaction.ToAbs;
import com.quasalio.tta.nodeaction.ToMailer;
import com.quasalio.tta.nodeaction.ToUrlAbs;
import com.quasalio.tta.nodeaction.ToUrlBrowser;
import com.quasalio.tta.nodeaction.ToUrlToc;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNAbs;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNToc;

import javax.swing.JApplet;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class DOMEchoToc extends DOMEchoAbs

  {
////////////////////////////////////////////////////////////////////////////////////////////////////
  public  DOMEchoToc
    (
    JApplet   app_,
    String strUrl
    )

  throws Exception

    {
    super
      (
      app_,
      strUrl
      ) ;
    } 

////////////////////////////////////////////////////////////////////////////////////////////////////
protected boolean _echo_
/////////////////////////////////////////////////////////////////////////////////////////////////////
  (
  Node nodThis
  )

  {
  String strLoc = "DOMEchoToc._echo_(nod)" ;
  int    i ;
  Node       nodChild ;
  NamedNodeMap   mapAttrs ;
  NamedNodeMap   mapEntities ;

  // Elements, attributes and the doctype get extra handling; all other node types, the Document
  // included, only have their children walked.
  switch (nodThis.getNodeType())

    {
/////////////////////////////////////////////////////////////////////////////////////////////////////
    case Node.ELEMENT_NODE:

/////////////////////////////////////////////////////////////////////////////////////////////////////

      {
      // Action elements also go through _addNode, so when their attributes are read _toaCur
      // already refers to the action just created.
      if ( this._addNode ( nodThis ) == false )
        {
        System.err.println ( "failed" ) ;
        return false ;
        }

// Echo attributes.
      mapAttrs = nodThis.getAttributes() ;
      // Attributes are not DOM children, so they must be visited here to be seen at all.
      for ( i = 0 ; i < mapAttrs.getLength() ; i++) 

        {
        if ( this._echo_ (mapAttrs.item (i)) == false )
          {
          System.err.println ( "failed" ) ;
          return false ;
          }
        }

      break ;
      } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
    case Node.ATTRIBUTE_NODE:

/////////////////////////////////////////////////////////////////////////////////////////////////////

      {
      // The label goes to the tree node, not to the action, and is skipped without failing when no
      // tree node exists yet.
      if ( nodThis.getNodeName().toLowerCase().compareTo ( MTNAbs.s_strKWLabel ) == 0 )
        {
        if ( this._dmtCur_ != null )
          {
          try
            {
            String strNodThisValue = nodThis.getNodeValue() ;
            ( ( MTNToc ) this._dmtCur_ ).setLabel ( strNodThisValue ) ;
            }

          catch ( DOMException excDOM )
            {
            excDOM.printStackTrace() ;
            System.err.println ( "excDOM caught" ) ;
            return false ;
            }

          }

        }

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( ToUrlAbs.s_strKWUrl) == 0 )
        {
        // _toaCur keeps the last action created and is never cleared, so a url attribute on a
        // later element that creates no action updates that earlier action.
        if ( this._toaCur == null )
          {
          System.err.println ( strLoc + ", nil this._toaCur" ) ;
          return false ;
          }
        try
          {
          String strNodThisValue = nodThis.getNodeValue() ;
          ( ( ToUrlAbs ) this._toaCur ).setUrl ( strNodThisValue ) ;
          }

        catch ( DOMException excDOM )
          {
          excDOM.printStackTrace() ;
          System.err.println ( strLoc + ", excDOM caught" ) ;
          return false ;
          }

        } 

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( ToUrlBrowser.s_strKWAnchor) == 0 )
        {
        if ( this._toaCur == null )
          {
          System.err.println ( strLoc + ", nil this._toaCur" ) ;
          return false ;
          }
        // Anchor and target apply only to browser actions; a mismatch is reported and fails the
        // walk instead of reaching the cast.
        if ( ( this._toaCur instanceof ToUrlBrowser ) == false )
          {
          System.err.println ( strLoc + ", wrong instanceof this._toaCur" ) ;
          return false ;
          }
        try
          {
          String strNodThisValue = nodThis.getNodeValue() ;
          ( ( ToUrlBrowser ) this._toaCur ).setAnchor ( strNodThisValue ) ;
          }

        catch ( DOMException excDOM )
          {
          excDOM.printStackTrace() ;
          System.err.println ( strLoc + ", excDOM caught" ) ;
          return false ;
          }

        } 

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( ToUrlBrowser.s_strKWTarget) == 0 )
        {
        if ( this._toaCur == null )
          {
          System.err.println ( strLoc + ", nil this._toaCur" ) ;
          return false ;
          }
        if ( ( this._toaCur instanceof ToUrlBrowser ) == false )
          {
          System.err.println ( strLoc + ", wrong instanceof this._toaCur" ) ;
          return false ;
          }
        try
          {
          String strNodThisValue = nodThis.getNodeValue() ;
          ( ( ToUrlBrowser ) this._toaCur ).setTarget ( strNodThisValue ) ;
          }

        catch ( DOMException excDOM )
          {
          excDOM.printStackTrace() ;
          System.err.println ( strLoc + ", excDOM caught" ) ;
          return false ;
          }

        } 

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( ToMailer.s_strKWAddress ) == 0 )
        {
        if ( this._toaCur == null )
          {
          System.err.println ( strLoc + ", nil this._toaCur" ) ;
          return false ;
          }
        // Address and subject apply only to mailer actions; for example, a subject attribute while
        // a browser action is current fails here.
        if ( ( this._toaCur instanceof ToMailer ) == false )
          {
          System.err.println ( strLoc + ", wrong instanceof this._toaCur" ) ;
          return false ;
          }
        try
          {
          String strNodThisValue = nodThis.getNodeValue() ;
          ( ( ToMailer ) this._toaCur ).setAddress ( strNodThisValue ) ;
          }

        catch ( DOMException excDOM )
          {
          excDOM.printStackTrace() ;
          System.err.println ( strLoc + ", excDOM caught" ) ;
          return false ;
          }

        } 

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( ToMailer.s_strKWSubject ) == 0 )
        {
        if ( this._toaCur == null )
          {
          System.err.println ( strLoc + ", nil this._toaCur" ) ;
          return false ;
          }
        if ( ( this._toaCur instanceof ToMailer ) == false )
          {
          System.err.println ( strLoc + ", wrong instanceof this._toaCur" ) ;
          return false ;
          }
        try
          {
          String strNodThisValue = nodThis.getNodeValue() ;
          ( ( ToMailer ) this._toaCur ).setSubject ( strNodThisValue ) ;
          }

        catch ( DOMException excDOM )
          {
          excDOM.printStackTrace() ;
          System.err.println ( strLoc + ", excDOM caught" ) ;
          return false ;
          }

        } 

      break ;
      } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
    case Node.DOCUMENT_TYPE_NODE:

/////////////////////////////////////////////////////////////////////////////////////////////////////

      {
      // Entities declared in the doctype are walked too, so their content is handled like the rest
      // of the document.
      mapEntities = ( ( DocumentType) nodThis ).getEntities() ;
      for ( i = 0 ; i < mapEntities.getLength() ; i++)

        {
        if ( this._echo_ ( mapEntities.item (i) ) == false )
          {
          System.err.println ( "failed" ) ;
          return false ;
          }
        }

      break ;
      } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
    default: break ;
/////////////////////////////////////////////////////////////////////////////////////////////////////

    }

// Recursively traverse children.
  for ( nodChild = nodThis.getFirstChild() ; nodChild != null ; nodChild = nodChild.getNextSibling())

    {
    // A failure in any child, at any depth, stops the rest of the walk.
    if ( this._echo_ ( nodChild ) == false )
      {
      System.err.println ( "failed" ) ;
      return false ;
      }
    }

  return true ;
  } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
private ToAbs _toaCur = null ;
/////////////////////////////////////////////////////////////////////////////////////////////////////
private boolean _addNode
/////////////////////////////////////////////////////////////////////////////////////////////////////
  (
  Node nod 
  )

  {
  String strLoc = "DOMEchoToc._addNode(nod)" ;
  // Only one root is allowed; a second toc element, in any letter case, fails the walk.
  if ( nod.getNodeName().toLowerCase().compareTo ( "toc" ) == 0 )
    {
    if ( this._dmtRoot_ != null )
      {
      System.err.println ( "!nil super._dmtRoot_" ) ;
      return false ;
      }
    // The root gets "_toc_" as its second argument and child nodes get "_tocnode_".
    this._dmtRoot_ = MTNToc.s_createNewNode ( nod, "_toc_" ) ;
    this._dmtCur_ = this._dmtRoot_ ;
    }

  else if ( nod.getNodeName().toLowerCase().compareTo ( "tocnode" ) == 0 )
    {
    // A tocnode met before the toc root has no tree to join, so the walk fails.
    if ( this._dmtCur_ == null )
      {
      System.err.println ( "nil super._dmtCur_" ) ;
      return false ;
      }
    MTNToc mmt = MTNToc.s_createNewNode ( nod, "_tocnode_" ) ;
    Node nodParent = nod.getParentNode() ;
    if ( nodParent == null )
      {
      System.err.println ( "nil nodParent" ) ;
      return false ;
      }
    // The owner is looked up from the root for the DOM parent element; a null answer fails the
    // walk.
    MTNAbs mmtParent = MTNAbs.s_getOwner 
      (
      ( MTNAbs ) this._dmtRoot_,
      nodParent
      ) ;
    if ( mmtParent == null )
      {
      System.err.println ( "nil mmtParent" ) ;
      return false ;
      }
    // Appending at getChildCount keeps sibling tree nodes in document order.
    mmtParent.insert ( mmt, mmtParent.getChildCount() ) ;
    // This node receives the element's label and any action element that follows.
    this._dmtCur_ = mmt ;
    } 

  else if ( nod.getNodeName().toLowerCase().compareTo ( ToUrlBrowser.s_strKWThis ) == 0 )
    {
    // An action attaches to the latest tree node in document order, not necessarily its DOM
    // parent: in tocnode A containing tocnode B and then a browser element, the browser belongs to
    // B.
    if ( this._dmtCur_ == null )
      {
      System.err.println ( strLoc + ", nil super._dmtCur_" ) ;
      return false ;
      }
    ( ( MTNToc ) this._dmtCur_ ).createToBrowser ( this._app_ ) ;
    // The action's own attributes, visited right after this returns, are written to _toaCur.
    this._toaCur = ( ( MTNToc ) this._dmtCur_ ).getToBrowser() ;
    } 

  else if ( nod.getNodeName().toLowerCase().compareTo ( ToMailer.s_strKWThis ) == 0 )
    {
    if ( this._dmtCur_ == null )
      {
      System.err.println ( strLoc + ", nil super._dmtCur_" ) ;
      return false ;
      }
    ( ( MTNToc ) this._dmtCur_ ).createToMailer ( this._app_ ) ;
    // The mailer action becomes current, so later anchor or target attributes fail until a browser
    // action is created.
    this._toaCur = ( ( MTNToc ) this._dmtCur_ ).getToMailer() ;
    } 

  else if ( nod.getNodeName().toLowerCase().compareTo ( ToUrlToc.s_strKWThis ) == 0 )
    {
    if ( this._dmtCur_ == null )
      {
      System.err.println ( strLoc + ", nil super._dmtCur_" ) ;
      return false ;
      }
    ( ( MTNToc ) this._dmtCur_ ).createToToc ( this._app_ ) ;
    // The toc action becomes current; only url attributes are accepted for it, through the
    // ToUrlAbs cast.
    this._toaCur = ( ( MTNToc ) this._dmtCur_ ).getToToc() ;
    } 

  // Elements matching no name are accepted and leave _dmtCur_ and _toaCur where they were.
  return true ;
  }

  } // DOMEchoToc
