/*
 * Finds weights in a formula: JEP parses the expression into a tree, and a visitor walks every
 * node, recording each variable multiplied directly by a constant. For
 * "PaperScore*0.4+MonthAvgScore*0.6" the result maps PaperScore to 0.4 and MonthAvgScore to 0.6.
 */
package com.renrano.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.nfunk.jep.ASTConstant;
import org.nfunk.jep.ASTFunNode;
import org.nfunk.jep.ASTStart;
import org.nfunk.jep.ASTVarNode;
import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParserVisitor;
import org.nfunk.jep.SimpleNode;

public class ScaleParser implements ParserVisitor {
	Map scaleMap = new HashMap();

	public static Map scaleMap(String expression) {
		JEP jep = new JEP();
		// Undeclared names such as PaperScore are accepted as variables instead of being rejected.
		jep.setAllowUndeclared(true);
		jep.parseExpression(expression);
		Node rt = jep.getTopNode();
		// A fresh visitor is made per call, so each returned map holds only this expression's
		// entries.
		ScaleParser v = new ScaleParser();
		rt.jjtAccept(v, null);
		return v.scaleMap;
	}

	public Object visit(SimpleNode node, Object data) {
		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTStart node, Object data) {
		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTFunNode node, Object data) {
		// Only a product with exactly two operands, one variable and one constant in either order,
		// is recorded. A repeated variable keeps the value of the last match visited.
		if (node.getName().equals("\"*\"")) {
			int cnum = node.jjtGetNumChildren();
			if (cnum == 2) {
				Node n1 = node.jjtGetChild(0);
				Node n2 = node.jjtGetChild(1);
				if (n1 instanceof ASTVarNode && n2 instanceof ASTConstant) {
					ASTVarNode vn = (ASTVarNode) n1;
					ASTConstant cn = (ASTConstant) n2;
					scaleMap.put(vn.getName(), cn.getValue());
				} else if (n2 instanceof ASTVarNode
						&& n1 instanceof ASTConstant) {
					ASTVarNode vn = (ASTVarNode) n2;
					ASTConstant cn = (ASTConstant) n1;
					scaleMap.put(vn.getName(), cn.getValue());
				}
			}
		}
		// Children are visited after the check, so products nested inside other terms are found
		// too.
		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTVarNode node, Object data) {

		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTConstant node, Object data) {
		data = node.childrenAccept(this, data);
		return data;
	}

	public static void main(String[] args) {
		String s = "PaperScore*0.4+MonthAvgScore*0.6";
		Map scaleMap = ScaleParser.scaleMap(s);
		Iterator iter = scaleMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			Object value = scaleMap.get(name);
			System.out.println(name + "\t" + value.getClass() + "\t" + value);
		}
	}

}
