/*
 * Tree model whose in-place edit handler writes the edited text into the node's ODataToc user
 * object instead of replacing that object, marks the object yellow, and tells listeners the node
 * changed.
 */
package com.quasalio.tta.swing.tree.defaulttreemodel;

import com.quasalio.tta.lang.object.ODataToc;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TMToc extends DefaultTreeModel 

  {
//////////////////////////////////////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////////////////////////////////////////

  public TMToc

    (TreeNode tn)

    {
    super(tn) ;
    } 


//////////////////////////////////////////////////////////////////////////////////////////////////////
public void valueForPathChanged ( TreePath tph, Object objValue )
//////////////////////////////////////////////////////////////////////////////////////////////////////

  {
  System.out.println ( 
      "TMToc.valueForPathChanged(tph, objValue)"
    + " ..."
    ) ;

  // Every edited node must be a DefaultMutableTreeNode holding an ODataToc, and the editor must
  // hand back a String; otherwise one of these casts throws ClassCastException.
  DefaultMutableTreeNode dmt = ( DefaultMutableTreeNode ) tph.getLastPathComponent() ;

  // get ODataToc from dmt
  ODataToc oda = ( ODataToc ) dmt.getUserObject() ;

  // set oda's label
  oda.setString ( ( String ) objValue ) ;
  oda.setColor ( Color.yellow ) ;

  // nodeChanged fires the event that makes views re-measure and repaint the row with its new label
  // and colour.
  nodeChanged ( dmt ) ;
  } 

  }
