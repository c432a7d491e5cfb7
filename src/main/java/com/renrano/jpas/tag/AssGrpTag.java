/*
 * Renders one AssGrp as a table row of HTML, either read-only or as an editing form. The attribute
 * setters only store bean names. doStartTag resolves those names into the paper, the scope tree of
 * departments and posts, the index and the AssGrp, then writes the output of one of the two
 * builders to the page. Both builders read the resolved fields, so they only work after doStartTag
 * has filled them. On the editable path, removeDeptPost first prunes posts with id "0000" from the
 * scope tree so the form shows no checkbox for them. release clears both the resolved fields and
 * the names.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.DPTreeNode;
import com.renrano.jpas.service.ScopeTreeNode;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 考核对象组信息Tag
 * @see org.apache.struts.util.RequestUtils
 * @see com.renrano.jpas.service.DPTreeNode
 *
 */
public class AssGrpTag extends TagSupport {
	
	
	/**
     * 考核对象组
     */
    private  AssGrp      assGrp;
    
    /**
     * 考核表
     */
    private  Paper       paper;
    
    /**
     * 考核对象树Root
     */
    private  ScopeTreeNode scopeTree;
    
    /**
     * 第几个考核对象组
     */
    private  int         index;
    
    /**
     * 是否可编辑
     */
    private  Boolean     editable;
    
    
    /** tag attribute */
    private  String _index;
    /**
     * _index, _assGrp, _paper and _scopeTree hold the names given as tag attributes, not the
     * objects; doStartTag turns them into the fields above through RequestUtils.lookup.
     */
    private  String _assGrp;
    private  String _paper;
    private  String _scopeTree;
    
    /////////////////////////////////////////////////////////////////////////////
    // Property getters and setters
    /////////////////////////////////////////////////////////////////////////////
    public String getAssGrp() {
        // Returns the lookup name, not the resolved AssGrp; the same holds for the paper,
        // scopeTree and index getters.
        return _assGrp;
    }

    public String getPaper() {
        return _paper;
    }

    public String getScopeTree() {
        return _scopeTree;
    }

    public String getIndex() {
        return _index;
    }
    
    public Boolean getEditable() {
        return editable;
    }

    public void setAssGrp(String assGrp) {
        _assGrp = assGrp;
    }

    public void setPaper(String paper) {
        _paper = paper;
    }

    public void setScopeTree(String scopeTree) {
        _scopeTree = scopeTree;
    }
    
    public void setIndex(String index) {
        _index = index;
    }

    /**
     * Unlike the other attributes, editable is a value rather than a bean name; null counts as
     * read-only in doStartTag.
     */
    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    /////////////////////////////////////////////////////////////////////////////
    // main method: build showable and editable AssGrp html code
    /////////////////////////////////////////////////////////////////////////////
    /**
     * 构建展示考核对象组的Html代码
     * @return
     */
    public String buildShowAssGrpTr(){
    	// The result is one row of three cells: the scale, the names of the visible indicators,
    	// and one line per department listing that department's posts that belong to the group.
    	StringBuffer buffer = new StringBuffer(4000);
    	
   
    	// index%2+1 alternates the row class: index 0 gives data_td1, index 1 gives data_td2,
    	// index 2 gives data_td1 again.
    	buffer.append("<tr class=\"data_td").append(index%2+1).append("\" ");
    	buffer.append(" onMouseOver=\"javascript:changeColor(this);\" onMouseOut=\"javascript:changeColor(this);\" ");
    	buffer.append(">\n");
        
        
     // 比重
        buffer.append("\t<td align=\"center\">\n");
        // The scale goes through StringBuffer.append(Object), so a null scale is printed as the
        // text "null".
        buffer.append("\t\t").append(assGrp.getScale()).append("\n");
        buffer.append("\t</td>");
        
        
	  //	可见指标  	
		buffer.append("\t<td align=\"left\" style=\"padding-left:5px;\">");
		
		// Names are written in the paper's sorted indicator order, not in the order the ids appear
		// in showInds.
		List indList = this.paper.getSortedIndicators();
		
		    if(indList != null && indList.size() > 0){
			    // A null or blank id list yields an empty array, so the cell stays empty.
			    Long[] showInds = stringToShowInds(assGrp.getShowInds());
			    // 此处要用二分法，所以一定要排序
			    Arrays.sort(showInds);
 			
				Indicator ind = null;
				// The separator 、 goes before every visible name except the first; for example,
				// two visible indicators named A and B print "A、B".
				boolean isFirst = true;
 				for(int i=0; i<indList.size(); i++){
 					ind = (Indicator)indList.get(i);
 					if(Arrays.binarySearch(showInds, ind.getId()) >= 0){
 						if(isFirst){
 							isFirst = false;
 						} else{
 							buffer.append("、");
 						}
 						// ResponseUtils.filter escapes HTML special characters, so indicator,
 						// department and post names cannot break the markup.
 						buffer.append(ResponseUtils.filter(ind.getName().trim()));
 					}
 				}
		    }
		
		buffer.append("\t</td>");
		
		
    	//  考核对象
 		buffer.append("\t<td align=\"left\" style=\"padding-left:5px;\">");
 		
 		  // 根据AssGrp输出机构信息
		  List deptNodeList = this.scopeTree.getChildren();
		  DPTreeNode deptNode = null;
		  List postNodeList = null;
		  DPTreeNode postNode = null;
		  Dept dept = null;
		  Post post = null;
		  
		  // A department prints only if at least one of its posts is in the group, as
		  // "Dept：post1、post2". The line break therefore waits until isFirtPostOfDept shows that
		  // something was written.
		  if(deptNodeList != null){
			  for(int i=0; i<deptNodeList.size(); i++){
				  deptNode = (DPTreeNode)deptNodeList.get(i);
				  dept = (Dept)deptNode.getKey();
				  postNodeList = deptNode.getChildren();
				  
				  boolean isFirtPostOfDept = true;
				  if(postNodeList != null){
					  for(int j=0; j<postNodeList.size(); j++){
						  postNode = (DPTreeNode)postNodeList.get(j);
						  post = (Post)postNode.getKey();
						  // contain(dept, post) decides whether this department and post pair
						  // belongs to the group.
						  if(assGrp.contain(dept, post)){
							  if(isFirtPostOfDept){
								  isFirtPostOfDept = false;
								  buffer.append("\t\t");
								  buffer.append(ResponseUtils.filter(dept.getName().trim())+"：");
								  buffer.append(ResponseUtils.filter(post.getName().trim()));
							  } else{
								  buffer.append("、");
								  buffer.append(ResponseUtils.filter(post.getName().trim()));
							  }
						  }
					  }
				  }
				  
				  if(!isFirtPostOfDept){
					  buffer.append("<br/>\n");  
				  }
			  }
		  }
    		
    		
    	
    		
        buffer.append("\t</td>");
        
        buffer.append("\t</tr>");
        
        
    	return buffer.toString();
    }
    
    
    /**
     * 构建AssGrp组的Html代码
     * @return
     */
    public String buildEditAssGrpTr(){
    	// Every input is named with this group's index, so several groups on one page submit
    	// separate indexed values.
    	StringBuffer buffer = new StringBuffer(4000);
    	
        // AssGrp所在行，双击切换显示状态
        buffer.append("<tr id=\"assGrp\" ");
        buffer.append("onMouseOver=\"javascript:changeColor(this);\" onMouseOut=\"javascript:changeColor(this);\" ");
        // A group with a null scale starts hidden. Double-clicking the row calls the page script
        // switchScopeStatus with the index.
        if (assGrp.getScale() == null){
        	buffer.append("style=\"display:none;\"");
        } else{
        	buffer.append("style=\"display:;\"");
        }
        buffer.append("ondblclick=\"switchScopeStatus(").append(index).append(")\">\n");
        buffer.append("<td>");
    		
        // assGrp table start
    	buffer.append("<table width=\"100%\">\n");
 		
    		// line
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td colspan=\"2\">\n");
        buffer.append("\t\t\t<hr />\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
 		
 		
 		// 名称
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td width=\"80\" height=\"30\">\n");
        buffer.append("\t\t\t<div align=\"right\">\n");
        buffer.append("\t\t\t名称：\n");
        buffer.append("\t\t\t</div>\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t\t<td>\n");
        if (assGrp.getName() == null){
        	buffer.append("\t\t\t<input type=\"text\" name=\"name\" value=\"\" /><font color=\"red\">*</font>\n");
        } else{
        	buffer.append("\t\t\t<input type=\"text\" name=\"name\" value=\"").append(ResponseUtils.filter(assGrp.getName().trim())).append("\" /><font color=\"red\">*</font>\n");
        }
        
        // The delete icon calls delAssGrp with this index. Its src is built from the request
        // context path so that the image resolves under whatever path the application is deployed
        // at.
        buffer.append("<img onclick=\"delAssGrp(").append(index).append(")\"  ");
        buffer.append("src=\""+((HttpServletRequest)pageContext.getRequest()).getContextPath()+"/jpasimages/delOne.gif\"  ");
        buffer.append("border=\"0\" alt=\"\" onmouseover=\"this.style.cursor='hand';\">");			
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        
        
 		// 比重
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td width=\"80\" height=\"30\" nowrap>\n");
        buffer.append("\t\t\t<div align=\"right\">\n");
        buffer.append("\t\t\t比重(%)：\n");
        buffer.append("\t\t\t</div>\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t\t<td>\n");
        // A null scale gives an empty input; otherwise the current scale is prefilled.
        if (assGrp.getScale() == null){
        	buffer.append("\t\t\t<input type=\"text\" name=\"scale\" value=\"\" /><font color=\"red\">*</font>\n");
        } else{
        	buffer.append("\t\t\t<input type=\"text\" name=\"scale\" value=\"").append(assGrp.getScale()).append("\" /><font color=\"red\">*</font>\n");
        }
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        
        
 		// 可见指标
	 	buffer.append("\t<tr>\n");
        buffer.append("\t\t<td height=\"30\" nowrap>\n");
        buffer.append("\t\t\t<div align=\"right\">\n");
        buffer.append("\t\t\t\t可见指标：\n");
        buffer.append("\t\t\t</div>\n");
        buffer.append("\t\t</td>\n");
        
        
        buffer.append("\t\t<td>\n");
        // 考核对象可见的指标
 		Long[] showInds = stringToShowInds(assGrp.getShowInds());
	    // 此处要用二分法
 		Arrays.sort(showInds);
 			
 		List inds = paper.getSortedIndicators();
 		Indicator ind = null;
 		for(int i=0; i<inds.size(); i++){
 		    ind = (Indicator)inds.get(i);
 		    buffer.append("\t\t\t<input type=\"checkbox\" class=\"checkbox\" ");
 		    if (Arrays.binarySearch(showInds, ind.getId()) >= 0){
 		    	buffer.append("checked=\"true\" ");
 		    }
 		    // All of one group's checkboxes share the name showInds[index], so the checked ids of
 		    // each group submit together.
 		    buffer.append("name=\"showInds[").append(index).append("]\" ");
 		    buffer.append("value=\"").append(ind.getId()).append("\"/>");
 		    buffer.append(ResponseUtils.filter(ind.getName().trim())+"&nbsp;&nbsp;\n");
 		    // i % 4 == 3 breaks the line after every fourth checkbox, that is, after i = 3, 7, 11
 		    // and so on.
 		    if (i % 4 == 3){
 			    buffer.append("\t\t\t<br/>\n");
 		    }
 		}
     		
        buffer.append("\t\t</td>\n");
        buffer.append("\t</tr>\n");
        
        
        
        buffer.append("\t<tr>\n");
        buffer.append("\t\t<td height=\"30\" valign=\"top\" nowrap>\n");
        buffer.append("\t\t\t<div align=\"right\">\n");
        buffer.append("\t\t\t评估者：\n");
        buffer.append("\t\t\t</div>\n");
        buffer.append("\t\t</td>\n");
        buffer.append("\t\t<td valign=\"top\">\n");
        buffer.append("\t\t<div id=\"prsnScopeDiv\">\n");
        buffer.append("\t\t</div>\n");
        buffer.append("\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" id=\"prsnScope\">\n");
	    buffer.append("\t\t\t<tr>\n");
	    buffer.append("\t\t\t\t<td class=\"data_label\" align=\"center\">\n");
	    buffer.append("\t\t\t\t\t机构\n");
	    buffer.append("\t\t\t\t</td>\n");
	    buffer.append("\t\t\t\t<td class=\"data_label\" align=\"center\" colspan=\"5\" >\n");
	    buffer.append("\t\t\t\t\t职务\n");
	    buffer.append("\t\t\t\t</td>\n");
	    buffer.append("\t\t\t</tr>\n");
        

	    // Each department becomes a block of rows holding up to four post cells per row, with the
	    // department name in a cell spanning that block.
	    List deptList = this.scopeTree.getChildren();
	    DPTreeNode deptNode = null;
	    List postList = null;
	    DPTreeNode postNode = null;
	    Dept dept = null;
	    Post post = null;
	    
	    
	    int colSpan = 1;
	    int rowSpan = 1;
	    for(int i=0; i<deptList.size(); i++){
			deptNode = (DPTreeNode)deptList.get(i);
			dept = (Dept)deptNode.getKey();
			postList = deptNode.getChildren();
			// rowSpan is ceil(n/4) for n posts, and colSpan widens the last post cell. For
			// example, 6 posts give rowSpan 6/4+1 = 2 and colSpan 5-2 = 3, while 8 posts give
			// rowSpan 2 and colSpan 1.
			rowSpan = ((postList.size()%4) == 0 ? postList.size()/4 : (postList.size()/4 + 1));
			colSpan = ((postList.size()%4) == 0 ? 1 : 5 - (postList.size()%4));
			buffer.append("\t\t\t<tr>\n");
			// i%2+1 alternates the cell class between departments, the same way the row index does
			// in the read-only builder.
			buffer.append("\t\t\t\t<td width=\"20%\" valign=\"middle\" rowspan=\"").append(rowSpan).append("\" ").append("class=\"data_td").append(i%2+1).append("\">\n");
			buffer.append("\t\t\t\t\t").append(ResponseUtils.filter(dept.getName().trim())).append("\n");
			buffer.append("\t\t\t\t</td>\n");
			
			int j=0;
 			
 			for(j=0; j<postList.size(); j++){
 			    // The row is closed and reopened before posts 4, 8 and so on, so each row holds at
 			    // most four posts. The j != 0 check keeps the first post on the department's own
 			    // row.
 			    if (j % 4 == 0 && j != 0){
 			    	buffer.append("\t\t\t</tr>\n");
 			    	buffer.append("\t\t\t<tr>\n");
 			    }
 			    
 			    
 				postNode = (DPTreeNode)postList.get(j);
 				post = (Post)postNode.getKey();
 				
 				
 				buffer.append("\t\t\t\t<td width=\"20%\" ");
 				// Only the last post cell gets colSpan, so it fills out the department's final
 				// row.
 				if(j==postList.size()-1) {
 					buffer.append("colspan=\"").append(colSpan).append("\" ");
 				}
 				buffer.append("class=\"data_td").append(i%2+1).append("\">\n");
 				
 				buffer.append("\t\t\t\t\t<input type=\"checkbox\" class=\"checkbox\" ");
 			    if (assGrp.contain(dept, post)){
 			    	buffer.append("checked=\"true\" ");
 			    }

 			    buffer.append("name=\"assGrpDeptAndPostIDs[").append(index).append("]\" ");
 			    // The value joins the department id and the post id with an underscore; for
 			    // example, department D01 and post P02 give "D01_P02".
 			    buffer.append("value=\"").append(dept.getId()).append("_").append(post.getId()).append("\" ");
 			    // "&amp;" in the attribute decodes to "&", so the label text reads "dept&post".
 			    buffer.append("labelText=\"").append(ResponseUtils.filter(dept.getName().trim())).append("&amp;").append(ResponseUtils.filter(post.getName().trim())).append("\"/>\n");
 			    buffer.append("\t\t\t\t\t").append(ResponseUtils.filter(post.getName().trim())).append("\n");
 			    buffer.append("\t\t\t\t</td>\n");
 			}
 			
 			// Closes the department's last row; rows before it were closed inside the loop.
 			buffer.append("\t\t\t</tr>\n");
	    }
	    
 		
 		buffer.append("\t\t</table>\n");
	    buffer.append("\t\t</td>\n");
	    buffer.append("\t</tr>\n");
 		
 		
	    
 		// Closes the nested table, cell and outer row opened at the start of this method.
 		buffer.append("</table>\n");
        buffer.append("</td>\n");
		buffer.append("</tr>\n");
    	return buffer.toString();
    }
    /////////////////////////////////////////////////////////////////////////////
    // tool methods
    /////////////////////////////////////////////////////////////////////////////
    
    /**
	 * 把逗号分隔的可见指标id字符串解析成Long数组
	 */
	private Long[] stringToShowInds(String showInds){
		// A null, empty or blank string yields an empty array. Otherwise each comma-separated
		// piece must be a plain number: "3,5" gives [3, 5], while a piece with spaces or other
		// text makes Long.valueOf throw NumberFormatException.
		if(showInds == null || showInds.trim().length() == 0) {
			return new Long[0];
		}
		String[] sarray = showInds.split(",");
		Long[] larray = new Long[sarray.length];
		for(int i=0; i<sarray.length; i++){
			larray[i] = Long.valueOf(sarray[i]);	
		}
		return larray;
	}

    
    /////////////////////////////////////////////////////////////////////////////
    // methods overrided
    /////////////////////////////////////////////////////////////////////////////
    public int doStartTag() throws JspException {
        // The resolved fields are reset before the lookups because containers may reuse a tag
        // handler, and values from an earlier use must not carry over.
        paper = null;
        scopeTree = null;
        index = 0;
        assGrp = null;
        
        try {
        	
        	
        	// look up the paper
        	paper = (Paper) RequestUtils.lookup(pageContext, _paper, null);
            if (paper == null) {
                throw new JspException("can't find paper with name:" + _paper);
            }
	        
            // look up the scopeTree
	        scopeTree = (ScopeTreeNode) RequestUtils.lookup(pageContext, _scopeTree, null);
            if (scopeTree == null) {
                throw new JspException("can't find scopeTree with name:" + _scopeTree);
            }
	        
	        // look up the index
	        index = ((Number) RequestUtils.lookup(pageContext, _index, null)).intValue();
	        
	        
	        // look up the assGrp
	        if (_assGrp != null) {
	        	// _assGrp is optional. When it is unset or names no bean, a fresh AssGrp is used
	        	// with all of the paper's indicator ids visible.
	        	assGrp = (AssGrp) RequestUtils.lookup(pageContext, _assGrp, null);
	        }
	        
	        if (assGrp == null) {
                assGrp = new AssGrp();
                // 默认情况下，考核表中所有指标可见
                assGrp.setShowInds(paper.allIndIds());
            }
	        
	        
        } catch (ClassCastException cce) {
            // A wrong bean type in any lookup becomes a single JspException that names all three
            // lookup names.
            throw new JspException("at least one Object under names: "
                    + _assGrp + " for AssGrp, "
                    + _paper + " for Paper, "
                    + _scopeTree + " for ScopeTreeNode "
                    + "not fit the class required.");
        }
        
        
	    // 根据是否可编辑选择不同的构建Html代码的方法
	    if (editable != null && editable) {
	    	// 去掉id为"0000"的岗位
	    	removeDeptPost(this.scopeTree);
	        // Pruning must come before this build so the pruned posts get no checkbox; the
	        // read-only branch keeps the tree as found. The pruning edits the lists that
	        // getChildren returns.
	        ResponseUtils.write(pageContext, buildEditAssGrpTr());
	    } else {
	        ResponseUtils.write(pageContext, buildShowAssGrpTr());
	    }
	    
	  
 
        // skip body...AssGrp has no body
        return SKIP_BODY;
    }
    

	
    
    /**
     * Clears both the resolved objects and the attribute names, and sets editable back to null, so
     * a reused handler starts in read-only mode.
     */
    public void release() {
        assGrp = null;
        paper = null;
        scopeTree = null;
        index = 0;
        editable = null;
        
        
        _assGrp = null;
        _paper = null;
        _scopeTree = null;
        _index = null;
    }
    
    // 从后向前删除每个机构下id为"0000"的岗位，删除后没有岗位的机构一并删除
    private void removeDeptPost(ScopeTreeNode node){
		if(node == null) return;
		
		List deptList = node.getChildren();
		if(deptList == null || deptList.size() <= 0) return;

		int deptSize = deptList.size();
		int postSize = 0;
		List postList = null;
		DPTreeNode deptNode = null;
		DPTreeNode postNode = null;

		// Both loops run backwards so that removing by index does not shift entries still to be
		// visited. Departments whose post list is null or empty from the start are skipped and
		// kept.
		for(int i=deptSize-1; i >= 0; i--){
			deptNode = (DPTreeNode)deptList.get(i);
			postList = deptNode.getChildren();

			if(postList == null || postList.size() <= 0) continue;

			postSize = postList.size();
			
			// 从后向前查找，只删除找到的第一个
			for(int j=postSize-1;j >= 0; j--){
				postNode = (DPTreeNode)postList.get(j);
				if(((Post)postNode.getKey()).getId().equals("0000")){
					postList.remove(j);
					break;
				}
			}

			// 最终还没有岗位的 删除此机构节点
			if(postList.size() <= 0) deptList.remove(i);
		}

		return;
	}	
}
