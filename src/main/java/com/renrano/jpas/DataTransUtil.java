/*
 * Builds and marks two-level department/post trees: a root, department nodes under it and post
 * nodes under those. The build methods take either Object[] pairs (department at index 0, post at
 * index 1) or Scope objects, and every node starts with flag FALSE. The checked* methods then set
 * flag TRUE on post nodes that match a second list, so a build call comes first and a check call
 * after it. buildScopeFromDeptPost turns pairs into Scope objects, and the print methods write a
 * tree with one tab per level.
 */
package com.renrano.jpas;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.service.DPTreeNode;
import com.renrano.jpas.service.ScopeTreeNode;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class DataTransUtil
{
	/**
	 * A department node is added only when findChildren returns null for that key, so pairs with
	 * the same department share one node; posts are added with no lookup, so
	 * [(D1,P1),(D1,P2),(D2,P1)] gives D1{P1,P2} and D2{P1}, and a repeated pair adds a second P
	 * node.
	 */
	public static ScopeTreeNode buildScopeTreeFromDeptAndPost( Object rootKey, List deptAndPosts )
	{
		ScopeTreeNode scopeTree = new ScopeTreeNode( rootKey );
		DPTreeNode node = null;
		Object []objs = (Object[])null;
		for( int i = 0; i < deptAndPosts.size(); i ++ )
		{
			objs = (Object[])deptAndPosts.get( i );
			// Only the root's direct children are searched here, never post nodes.
			node = scopeTree.findChildren( objs[0] );
			if( node == null )
			{
				node = new ScopeTreeNode( objs[0], Boolean.FALSE );
				scopeTree.addChildren( node );
			}
			node.addChildren( new ScopeTreeNode( objs[1], Boolean.FALSE ) );
		}
		return scopeTree;
	}

	/**
	 * Makes one Scope per pair, in list order; an element that is not a Dept/Post pair fails with
	 * ClassCastException.
	 */
	public static List buildScopeFromDeptPost( List deptAndPosts )
	{
		List scopes = new ArrayList();
		Scope scope = null;
		Object []objects = (Object[])null;
		for( int i = 0; i < deptAndPosts.size(); i ++ )
		{
			objects = (Object[])deptAndPosts.get( i ); 
			scope = new Scope();
			scope.setDept( (Dept)objects[0] );
			scope.setPost( (Post)objects[1] );
			scopes.add( scope );
		} 
		return scopes;
	}
	
	/**
	 * Same grouping as buildScopeTreeFromDeptAndPost, but the keys are the Dept and Post objects
	 * taken from each Scope.
	 */
	public static ScopeTreeNode buildScopeTreeFromScopes( Object rootKey, List scopes )
	{
		ScopeTreeNode scopeTree = new ScopeTreeNode( rootKey );
		Scope scope = null;
		DPTreeNode node = null;
		for( int i = 0; i < scopes.size(); i ++ )
		{
			scope = (Scope)scopes.get( i );
			node = scopeTree.findChildren( scope.getDept() );
			if( node == null )
			{
				node = new ScopeTreeNode( scope.getDept(), Boolean.FALSE );
				scopeTree.addChildren( node );
			}
			node.addChildren( new ScopeTreeNode( scope.getPost(), Boolean.FALSE ) );
		}
		return scopeTree;
	}
                                                     
	/**
	 * Entries whose department or post has no node in the tree are skipped; flags are only ever
	 * set to TRUE, never cleared.
	 */
	public static void checkedScopeTreeWithScopes( ScopeTreeNode root, List scopes )
	{
		Scope scope = null;
		ScopeTreeNode node = null;
		for( int i = 0; i < scopes.size(); i ++ )
		{
			scope = (Scope)scopes.get( i );
			node = (ScopeTreeNode)root.findChildren( scope.getDept() );
			if( node != null )
			{
				node = (ScopeTreeNode)node.findChildren( scope.getPost() );
				if( node != null )
				{
					node.setFlag( Boolean.TRUE );
				}
			}
		}		
	}
	
	/**
	 * New Dept and Post objects are made from the GradeGrpDP values just for the lookup, so a
	 * match depends on findChildren comparing them equal to the keys already in the tree.
	 */
	public static void checkedScopeTreeWithGradeGrpDP( ScopeTreeNode root, List dPids )
	{
		ScopeTreeNode node = null;
		GradeGrpDP ggrpdp = null;
		for( int i = 0; i < dPids.size(); i ++ )
		{
			ggrpdp = (GradeGrpDP)dPids.get( i );
			node = (ScopeTreeNode)root.findChildren( new Dept( ggrpdp.getDept() ) );
			if( node != null )
			{
				node = (ScopeTreeNode)node.findChildren( new Post( ggrpdp.getPost() ) );
				if( node != null )
				{
					node.setFlag( Boolean.TRUE );
				}
			}
		}
	}
	
	/**
	 * Same marking as checkedScopeTreeWithScopes, but it takes raw pairs, so the keys must be the
	 * same objects used to build the tree.
	 */
	public static void checkedScopeTreeWithDeptAndPost( ScopeTreeNode root, List deptAndPosts )
	{
		ScopeTreeNode node = null;
		Object []objs = (Object[])null;
		for( int i = 0; i < deptAndPosts.size(); i ++ )
		{
			objs = (Object[])deptAndPosts.get( i );
			node = (ScopeTreeNode)root.findChildren( objs[0] );
			if( node != null )
			{
				node = (ScopeTreeNode)node.findChildren( objs[1] );
				if( node != null )
				{
					node.setFlag( Boolean.TRUE );
				}
			}
		}
	}
	
	/**
	 * The key and flag are joined with no separator, so a node P1 that is checked prints as
	 * "P1true".
	 */
	public static void print( PrintStream ps, String indent, ScopeTreeNode tree )
	{
		ps.println( indent + tree.getKey() + tree.getFlag() );
		printScopeTreeNode( ps, indent, tree );
	}

	/**
	 * Prints only the key for this node, but its children still go through the ScopeTreeNode
	 * overload.
	 */
	public static void print( PrintStream ps, String indent, DPTreeNode tree )
	{
		ps.println( indent + tree.getKey() );
		printScopeTreeNode( ps, indent, tree );
	}	
	
	/**
	 * A null child list ends the recursion; each level adds one tab to the front of the indent,
	 * and every child is cast to ScopeTreeNode, so any other node type throws ClassCastException.
	 */
	private static void printScopeTreeNode( PrintStream ps, String indent, DPTreeNode tree )
	{
		List children = tree.getChildren();
		if( children == null )
		{
			return;
		}
		indent = new StringBuffer( "\t" ).append( indent ).toString();
		for( int i = 0; i < children.size(); i ++ )
		{
			print( ps, indent, (ScopeTreeNode)children.get( i ) );
		}
	}

	

}
