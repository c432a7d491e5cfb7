/*
 * Renders a JSP tag as an HTML select of posts, loaded through a JPASService obtained for the
 * session's employee. With no dept every post is listed, and with a dept only posts matched to
 * that department. If inSuperPost is also set and the department has a parent, the parent's id is
 * passed to the query as well. setDept runs its attribute through the JSTL expression evaluator,
 * so dept may be given as an EL expression. The markup is built in one buffer and written at the
 * end.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class PostTag extends TagSupport{
	String hasEmptyRow;
	String emptyRowName;

	String selectRowValue;
	String name;
	String dept;
	String inSuperPost;


	public int doStartTag() throws JspException
	{
		
		HttpSession hs=pageContext.getSession();
		Employee emp=(Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		
		JPASService jpass=null;
	
		StringBuffer sb=new StringBuffer();

		// Both name and id carry the escaped name attribute with no suffix.
		sb.append(new StringBuffer("<select style=' WIDTH: 134px' name=\"").append(escape(name))
			  .append("\" id=\"").append(escape(name)).append("\">\n").toString());
		



	  
		if(hasEmptyRow!=null)
		{
			sb.append(new StringBuffer("    <option value=\"").append(escape(hasEmptyRow))
			 		  .append("\"").toString());
			sb.append(new StringBuffer(">").append(escape(emptyRowName)).append("</option>\n").toString());
		}
		
		try
		{
			jpass =JPASService.getInstance(emp);		
			List postlList;
			// A dept that matches no department gives a null deptObj and so a null superDept,
			// which sends the lookup to the plain findPostWithLike branch.
			if(dept!=null){
				Dept deptObj=jpass.findDept(dept);
				Dept superDept=deptObj==null?null:deptObj.getParent();
				// inSuperPost is checked only for null, so any value, even "false", turns on the
				// parent-department query.
				if(inSuperPost!=null&&superDept!=null)
					postlList=jpass.findPostWithLikeSuperPost(null, null, dept,superDept.getId());
				else
					postlList=jpass.findPostWithLike(null, null, dept);
			}else{
				postlList=jpass.findAllPost();
			}
			Iterator i=postlList.iterator();
		
            for (;i.hasNext();){
            	Post post=(Post)i.next();
            	// Only the post id is trimmed, so a stored " P01 " matches selectRowValue "P01",
            	// but a stored "P01" does not match " P01".
            	if(post.getId()!=null && selectRowValue!=null &&  post.getId().trim().equals( selectRowValue)){
					// The selected option shows just the post name, while every other option shows
					// the id then the name, e.g. "P02 Clerk".
					sb.append(new StringBuffer("    <option selected='selected' value=\"").append(escape(post.getId()))
	                  	  .append("\"").toString());
                	sb.append(new StringBuffer(">").append(escape(post.getName())).append("</option>\n").toString());
				}else{
					sb.append(new StringBuffer("    <option value=\"").append(escape(post.getId()))
		              	  .append("\"").toString());
		               	sb.append(new StringBuffer(">").append(escape(post.getId())).append(" ").append(escape(post.getName())).append("</option>\n").toString());

				}
            }
        	} 
		catch (JPASException ex)
		{
			// A service failure is logged, and the select is still closed with whatever options
			// were already added.
			ex.printStackTrace();
		}

		sb.append("</select>\n");
		try
		{
			pageContext.getOut().write(sb.toString());
		}
		catch(IOException io)
		{
			throw new JspException(io);
		}

		return SKIP_BODY;
	}

	private static String escape(String s) {
		return s == null ? null : StringEscapeUtils.escapeHtml(s).replace("'", "&#39;");
	}


   public String getName(){
	   return name;
   }          
   public String getInSuperPost() {
	   return inSuperPost;
   }
   public String getEmptyRowName()
   {
         return emptyRowName;
   }
   public String getHasEmptyRow()
   {
         return hasEmptyRow;
   }
   public String getSelectRowValue()
   {
         return selectRowValue;
   }
 
   public void setName(String name)
   {
         this.name=name;
   }
   public void setInSuperPost(String inSuperPost) {
         this.inSuperPost=inSuperPost;
   }
   public void setEmptyRowName(String emptyRowName)
   {
         this.emptyRowName=emptyRowName;
   }
   public void setHasEmptyRow(String hasEmptyRow)
   {
   	   this.hasEmptyRow=hasEmptyRow;
   }
   public void setSelectRowValue(String selectRowValue)
   {
         this.selectRowValue=selectRowValue;
   }

   public synchronized String getDept(){
	   return dept;
   }
   
   static Class stringClass;
   /**
    * The attribute is evaluated as an expression to a String against the current pageContext,
    * which the container sets before attribute setters; a JspException keeps the raw text.
    */
   public synchronized void setDept(String dept) {
	   try
	   {
		   // The String Class is cached in the static field, and concurrent first calls only
		   // repeat the lookup.
		   Class c=stringClass;
		   if(c==null)
		   {
			   try
			   {
				   c=Class.forName("java.lang.String");
			   }
			   catch(ClassNotFoundException e)
			   {
				   throw new NoClassDefFoundError(e.getMessage());
			   }
			   stringClass=c;
			}
		   Object obj=ExpressionEvaluatorManager.evaluate("value",dept,c,pageContext);
		   this.dept=String.valueOf(obj);
		}
	   catch(JspException e){
		   this.dept=dept;
		   }
   }
}
