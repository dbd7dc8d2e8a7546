/*
 * Builds a Swing tree of MTNTab nodes from a parsed tab-description document. _echo_ walks the DOM
 * depth first. Each element goes through _addNode, which makes a tabs element the root, or appends
 * a new MTNTab for an element matching ToUrlToc.s_strKWThis under the tree node owning its DOM
 * parent, and moves _dmtCur_ to the new node. The element's attributes are visited next, and
 * label, data and tip values are copied onto _dmtCur_. Any false result travels back up the
 * recursion and makes init fail.
 */
package com.quasalio.tta.xml.parsers;

import com.quasalio.tta.nodeaction.ToUrlToc;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNAbs;
import com.quasalio.tta.swing.tree.defaultmutabletreenode.MTNTab;

import javax.swing.JApplet;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class DOMEchoTab extends DOMEchoAbs

  {
////////////////////////////////////////////////////////////////////////////////////////////////////
  public  DOMEchoTab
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
  int    i ;
  Node       nodChild ;
  NamedNodeMap   mapAttrs ;
  NamedNodeMap   mapEntities ;
  // Only elements, attributes and the doctype get extra handling; every other node type, the
  // Document included, goes straight to the child loop below.
  switch (nodThis.getNodeType())

    {
/////////////////////////////////////////////////////////////////////////////////////////////////////
    case Node.ELEMENT_NODE:

/////////////////////////////////////////////////////////////////////////////////////////////////////

      {
      // The tree node must exist before attributes are read, because the attribute cases write
      // into _dmtCur_.
      if ( this._addNode ( nodThis ) == false )
        {
        System.err.println ( "failed" ) ;
        return false ;
        }

      // Attributes are not DOM children, so they are visited explicitly here; for an element this
      // map is never null.
      mapAttrs = nodThis.getAttributes() ;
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
      // The name is lowercased before the compare, so the case used in the file does not matter.
      if ( nodThis.getNodeName().toLowerCase().compareTo ( MTNAbs.s_strKWLabel ) == 0 )
        {
        // Attributes seen before any tree node exists are skipped, not failed; because _dmtCur_ is
        // not reset for unrecognised elements, their label, data or tip land on the last tree node
        // created.
        if ( this._dmtCur_ != null )
          {
          try
            {
            // getNodeValue may throw DOMException, which ends the whole walk with false.
            String str = nodThis.getNodeValue() ;
            ( ( MTNTab ) this._dmtCur_ ).setLabel ( str ) ;
            }

          catch ( DOMException excDOM )
            {
            excDOM.printStackTrace() ;
            System.err.println ( "excDOM caught" ) ;
            return false ;
            }

          } // if ( this._dmtCur_ != null )

        } // if ( nodThis.getNodeName().toLowerCase().compareTo ( MTNAbs.s_strKWLabel ) == 0 )

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( MTNTab.s_strKWData) == 0 )
        {
        if ( this._dmtCur_ != null )
          {
          try
            {
            String str = nodThis.getNodeValue() ;
            ( ( MTNTab ) this._dmtCur_ ).setData ( str ) ;
            }

          catch ( DOMException excDOM )
            {
            excDOM.printStackTrace() ;
            System.err.println ( "excDOM caught" ) ;
            return false ;
            }

          } // if ( this._dmtCur_ != null )

        } 

      else if ( nodThis.getNodeName().toLowerCase().compareTo ( MTNTab.s_strKWTip ) == 0 )
        {
        if ( this._dmtCur_ != null )
          {
          try
            {
            String str = nodThis.getNodeValue() ;
            ( ( MTNTab ) this._dmtCur_ ).setTip ( str ) ;
            }

          catch ( DOMException excDOM )
            {
            excDOM.printStackTrace() ;
            System.err.println ( "excDOM caught" ) ;
            return false ;
            }

          } // if ( this._dmtCur_  != null )

        }

      break ;
      } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
    case Node.DOCUMENT_TYPE_NODE:

/////////////////////////////////////////////////////////////////////////////////////////////////////

      {
      // Entities declared in the doctype are walked as well, so their content is handled like the
      // rest of the document.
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

  // Children are visited after the node itself and in document order, so a parent's tree node
  // always exists before its children look it up.
  for ( nodChild = nodThis.getFirstChild() ; nodChild != null ; nodChild = nodChild.getNextSibling())

    {
    if ( this._echo_ ( nodChild ) == false )
      {
      System.err.println ( "failed" ) ;
      return false ;
      }
    }

  return true ;
  } 

/////////////////////////////////////////////////////////////////////////////////////////////////////
private boolean _addNode
/////////////////////////////////////////////////////////////////////////////////////////////////////
  (
  Node nod
  )

  {
  // Only one root is allowed; a second tabs element, in any letter case, fails the walk.
  if ( nod.getNodeName().toLowerCase().compareTo ( "tabs" ) == 0 )
    {
    if ( this._dmtRoot_ != null )
      {
      System.err.println ( "!nil super._dmtRoot_" ) ;
      return false ;
      }
    // The root is created with "_tabs_" as its second argument, while nested nodes below pass
    // null.
    this._dmtRoot_ = MTNTab.s_createNewNode ( nod, "_tabs_" ) ;
    this._dmtCur_ = this._dmtRoot_ ;
    }

  else if ( nod.getNodeName().toLowerCase().compareTo ( ToUrlToc.s_strKWThis.toLowerCase() ) == 0 )
    {
    // A nested element met before the tabs root has no tree to join, so the walk fails.
    if ( this._dmtCur_ == null )
      {
      System.err.println ( "nil super._dmtCur_" ) ;
      return false ;
      }
    MTNTab mmt = MTNTab.s_createNewNode ( nod, null ) ;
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
    // Inserting at getChildCount appends, so sibling tree nodes keep their document order.
    mmtParent.insert ( mmt, mmtParent.getChildCount() ) ;
    // The attributes of this element, visited next, are written to the new node.
    this._dmtCur_ = mmt ;
    } 

  // Elements matching neither name are accepted and leave _dmtRoot_ and _dmtCur_ unchanged.
  return true ;
  }

  } // DOMEchoTab
