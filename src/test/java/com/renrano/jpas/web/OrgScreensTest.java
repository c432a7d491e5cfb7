/*
 * Drives the organisation and indicator-library screens of the running web app through an admin
 * browser session, with one test per screen family: departments, posts, employees and their
 * passwords, indicator categories and indicator templates. Each test opens its screen from the
 * home-page menu, then adds, queries, updates and deletes records by posting form fields, and
 * checks the status and text of the returned page. Several tests first delete records left by an
 * earlier run, and their records carry an OS prefix so queries can find them. The static helpers
 * all read the page left in the Browser by the previous request, so each must follow the request
 * whose page it checks.
 */
package com.renrano.jpas.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** 机构与人员、指标库的画面（J4 部门、J5 职务、J6 员工、J7 密码、J8 指标分类、J9 指标模板） */
public class OrgScreensTest {

    /** 从主页的菜单打开某一画面 */
    static String fromMenu(Browser b, String text) throws Exception {
        // The home page is loaded first so that the menu link is looked up there and not in
        // whatever page the previous request left.
        b.get("/index.jsp");
        return click(b, text);
    }

    /** 在当前页面上按链接文字找到第一个链接并打开 */
    static String click(Browser b, String text) throws Exception {
        // Matches only an anchor whose href is its first attribute and whose whole inner text
        // equals the given text; quoting keeps characters such as brackets literal, and the first
        // match wins when several links share the text.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(b.page);
        assertTrue(text + " not in " + b.page, m.find());
        // Hrefs in the HTML carry & as &amp;, which must be turned back into & before the URL can
        // be requested.
        String href = m.group(1).replace("&amp;", "&");
        // Only the part after the context path is passed to get, so a link to the context plus
        // "/addDept.jsp?a=1" is requested as "/addDept.jsp?a=1".
        return b.get(href.substring(href.indexOf(WebTestSupport.CONTEXT) + WebTestSupport.CONTEXT.length()));
    }

    static void contains(Browser b, String... texts) {
        // The status is checked first, so with no texts the helper still fails on a non-200 page;
        // each failure message carries the whole page.
        assertEquals(b.page, 200, b.status);
        for (int i = 0; i < texts.length; i++) {
            assertTrue(texts[i] + " not in " + b.page, b.page.contains(texts[i]));
        }
    }

    /** 页面中第一个匹配的第 1 组 */
    static String find(Browser b, String regex) {
        // Returns capture group 1 of the first match, so the regex needs at least one group; the
        // tests use it to read ids the server generated from a list page.
        Matcher m = Pattern.compile(regex).matcher(b.page);
        assertTrue(regex + " not in " + b.page, m.find());
        return m.group(1);
    }

    @Test
    public void departments() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        // Removes leftovers from an earlier run, with the child OS02 before its parent OS01; the
        // results of these posts are not checked.
        b.post("/delDeptAction.do", "id", "OS02");
        b.post("/delDeptAction.do", "id", "OS01");
        fromMenu(b, "部门管理");
        contains(b, "总公司");
        click(b, "增加部门");
        contains(b, "name=\"parent.id\"");
        // OS01 goes under the existing department 0001 and OS02 under OS01, which builds the
        // two-level chain used later by the parent-cycle check.
        b.post("/addDeptAction.do", "id", "OS01", "name", "OS部门甲", "parent.id", "0001", "status", "1",
                "canNewPa", "true", "duty", "OS职责");
        contains(b, "添加部门成功");
        b.post("/addDeptAction.do", "id", "OS02", "name", "OS部门乙", "parent.id", "OS01", "status", "1");
        contains(b, "添加部门成功");
        // 部门编号重复
        b.post("/addDeptAction.do", "id", "OS01", "name", "OS部门丙", "parent.id", "", "status", "1");
        // A duplicate id shows the form again with an error, and the parent drop-down still offers
        // OS01.
        contains(b, "部门已存在", "<option value=\"OS01\"");

        // The id filter "OS" matches both new departments, and the missing 0001 cell shows the
        // filter also excludes rows.
        b.post("/queryDeptAction.do?method=manager", "id", "OS", "name", "");
        contains(b, "OS部门甲", "OS部门乙");
        assertFalse(b.page.contains("<td>0001</td>"));
        b.get("/initUpdateDeptAction.do?id=OS02");
        // The update form for OS02 has OS01 preselected as its parent.
        contains(b, "value=\"OS部门乙\"", "<option value=\"OS01\" selected=\"selected\">");
        b.post("/updateDeptAction.do", "id", "OS02", "name", "OS部门乙二", "parent.id", "OS01", "status", "1");
        contains(b, "修改部门成功");
        // 下级部门不能作上级部门
        b.post("/updateDeptAction.do", "id", "OS01", "name", "OS部门甲", "parent.id", "OS02", "status", "1");
        // Making OS01 a child of its own child OS02 would form a cycle, so the update is refused.
        contains(b, "不能把部门自己或其下级部门设为上级部门");
        b.get("/viewDeptAction.do?id=OS02&forward=viewDept");
        contains(b, "OS部门乙二", "OS部门甲");

        b.get("/initDelDeptAction.do?id=OS02");
        contains(b, "确认删除", "OS部门乙二");
        // Deletion runs in the reverse order of creation, child first.
        b.post("/delDeptAction.do", "id", "OS02");
        contains(b, "删除部门OS部门乙二成功");
        b.post("/delDeptAction.do", "id", "OS01");
        contains(b, "删除部门OS部门甲成功");
    }

    @Test
    public void posts() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        b.post("/delPostAction.do", "id", "890001");
        b.post("/delPostAction.do", "id", "890002");
        fromMenu(b, "职务管理");
        contains(b, "部门本身");
        click(b, "增加职务");
        contains(b, "name=\"descPath\"", "部门本身");
        // The file field descPath is sent with the file name readme.txt and these bytes, followed
        // by the ordinary fields.
        b.postFile("/updatePostAction.do", "descPath", "readme.txt", "OS post duty".getBytes("UTF-8"),
                "id", "890001", "name", "OS科员", "dept", "0001", "level", "1", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");
        // An empty file name with no bytes submits the form without a description file.
        b.postFile("/updatePostAction.do", "descPath", "", new byte[0],
                "id", "890002", "name", "OSManager", "dept", "0001", "level", "2", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");

        b.post("/queryPostAction.do?method=manager", "id", "89000", "name", "", "dept", "");
        contains(b, "OS科员", "OSManager");
        b.get("/viewPostAction.do?id=890001&forward=viewPost");
        // The stored description is named after department and post, 0001 and 890001 giving
        // 0001_890001.txt.
        contains(b, "OS科员", "/resources/postreadme/0001_890001.txt");
        // The file is looked for under the webapp sources below basedir, or below the working
        // directory when that property is unset.
        File desc = new File(System.getProperty("basedir", "."), "src/main/webapp/resources/postreadme/0001_890001.txt");
        assertTrue(desc.isFile());
        // 不选新的说明文件时保留原来的
        b.postFile("/updatePostAction.do", "descPath", "", new byte[0],
                "id", "890001", "name", "OS科员", "dept", "0001", "level", "1", "status", "1", "isModyDescPath", "1");
        b.get("/viewPostAction.do?id=890001&forward=viewPost");
        // Saving without a new file keeps the link to the description uploaded earlier.
        contains(b, "/resources/postreadme/0001_890001.txt");
        b.get("/initUpdatePostAction.do?id=890002");
        contains(b, "value=\"OSManager\"");
        b.postFile("/updatePostAction.do", "descPath", "", new byte[0],
                "id", "890002", "name", "OSDirector", "dept", "0001", "level", "2", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");
        b.get("/viewPostAction.do?id=890002&forward=viewPost");
        contains(b, "OSDirector");
        // OSDirector never had a file, so its view shows no description link at all.
        assertFalse(b.page, b.page.contains("/resources/postreadme/"));
        // 删除不存在的职务
        b.post("/delPostAction.do", "id", "890009", "name", "OSNone");
        // Deleting an id that does not exist reports failure using the name that was posted.
        contains(b, "删除职务OSNone失败");

        b.get("/initDelPostAction.do?id=890002");
        contains(b, "确认删除");
        b.post("/delPostAction.do", "id", "890002", "name", "OSDirector");
        contains(b, "删除职务OSDirector成功");
        b.post("/delPostAction.do", "id", "890001", "name", "OS科员");
        contains(b, "删除职务OS科员成功");
        // Removes the uploaded description so later runs start without it; the boolean result is
        // ignored.
        desc.delete();
    }

    /**
     * Sent as the bytes of the uploaded photo me.jpg for employee OS001.
     */
    static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0 };

    @Test
    public void employeesAndPasswords() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        b.post("/delEmployeeAction.do", "id", "OS001");
        b.post("/delEmployeeAction.do", "id", "OS002");
        fromMenu(b, "员工管理");
        contains(b, "系统管理员");
        click(b, "增加员工");
        contains(b, "name=\"photoFile\"", "name=\"dept.id\"", "name=\"post.id\"");
        b.postFile("/addEmployeeAction.do", "photoFile", "me.jpg", PNG, "id", "OS001", "name", "OS张三",
                "dept.id", "0001", "post.id", "0000", "icid", "110", "level", "1", "type", "1", "status", "1");
        contains(b, "添加员工OS张三成功");
        b.postFile("/addEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS002", "name", "OS李四",
                "dept.id", "0001", "post.id", "0000", "icid", "120", "level", "1", "type", "1", "status", "1");
        contains(b, "添加员工OS李四成功");
        // 员工编号重复
        b.postFile("/addEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS001", "name", "OS王五",
                "dept.id", "0001", "post.id", "0000", "icid", "130", "level", "1", "type", "1", "status", "1");
        contains(b, "员工已存在");

        b.post("/queryEmpAction.do?method=manager", "id", "OS00", "name", "", "dept.id", "", "post.id", "");
        contains(b, "OS张三", "OS李四", "重置密码");
        b.get("/viewEmployeeAction.do?id=OS001&forward=viewEmployee");
        // The photo is stored under the employee id with a .jpg extension, whatever bytes were
        // uploaded.
        contains(b, "OS张三", "/resources/photo/OS001.jpg");
        File photo = new File(System.getProperty("basedir", "."), "src/main/webapp/resources/photo/OS001.jpg");
        assertTrue(photo.isFile());
        b.get("/initEmpAction.do?id=OS002&method=update");
        contains(b, "value=\"OS李四\"", "name=\"oldPhoto\"");
        // No new file and an empty oldPhoto still saves the other fields.
        b.postFile("/updateEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS002", "name", "OS李四四",
                "dept.id", "0001", "post.id", "0000", "icid", "120", "level", "2", "type", "1", "status", "1",
                "oldPhoto", "");
        contains(b, "修改员工OS李四四成功");
        b.get("/viewEmployeeAction.do?id=OS002&forward=viewEmployee");
        contains(b, "OS李四四");

        // J7：员工自己修改密码，管理员重置为初始密码
        Browser e = WebTestSupport.browser();
        // 111111 works for a newly added employee, and after the admin reset below it works again,
        // so it is the initial password.
        e.logon("OS001", "111111", false);
        fromMenu(e, "修改密码");
        contains(e, "name=\"newpassword\"");
        // A wrong old password is refused and the new one is not stored, which the login with
        // 111111 in a new session below confirms.
        e.post("/updateEmployeeAction.do?method=updatePwd", "passwd", "wrong", "newpassword", "os-pass");
        contains(e, "原密码不正确");
        e.post("/updateEmployeeAction.do?method=updatePwd", "passwd", "111111", "newpassword", "os-pass");
        contains(e, "修改密码成功");
        // A fresh session checks the stored password apart from the session that changed it.
        Browser e2 = WebTestSupport.browser();
        e2.logon("OS001", "111111", false);
        contains(e2, "密码错误");
        e2.logon("OS001", "os-pass", false);
        contains(e2, "OS张三");
        // The admin session b resets OS001, after which the initial password logs in again.
        b.post("/updateEmployeeAction.do?method=clearPwd", "id", "OS001");
        contains(b, "密码已重置为初始密码");
        e2 = WebTestSupport.browser();
        e2.logon("OS001", "111111", false);
        contains(e2, "OS张三", "修改密码");

        b.get("/initEmpAction.do?id=OS002&method=del");
        contains(b, "确认删除", "OS李四四");
        b.post("/delEmployeeAction.do", "id", "OS002", "name", "OS李四四");
        contains(b, "删除员工OS李四四成功");
        b.post("/delEmployeeAction.do", "id", "OS001", "name", "OS张三");
        contains(b, "删除员工OS张三成功");
        photo.delete();
    }

    @Test
    public void indicatorSorts() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        fromMenu(b, "指标分类");
        click(b, "增加顶级分类");
        contains(b, "（顶级分类）");
        // The flag field picks the action: 2 saves, 8 lists by name, 1 opens the add-child form,
        // 10 views, 5 opens the update form, 6 updates, 3 asks to confirm deletion, 4 deletes and
        // 7 is refused.
        b.post("/indSortAction.do", "flag", "2", "name", "OS分类甲", "sort", "1", "remark", "OS");
        contains(b, "操作成功");
        b.post("/indSortAction.do", "flag", "8", "name", "OS分类");
        // The id is read from the table cell just before the name cell in the list row.
        String a = find(b, "<td>(\\d+)</td>\\s*<td>OS分类甲</td>");
        b.get("/indSortAction.do?flag=1&id=" + a);
        contains(b, "<input type=\"hidden\" name=\"patid\" value=\"" + a + "\">");
        b.post("/indSortAction.do", "flag", "2", "name", "OS分类乙", "patid", a, "sort", "2");
        contains(b, "操作成功");
        b.post("/indSortAction.do", "flag", "8", "name", "OS分类");
        // The third cell must hold the parent id a, so this row can only be the child created
        // under a.
        String c = find(b, "<td>(\\d+)</td>\\s*<td>OS分类乙</td>\\s*<td>" + a + "</td>");
        b.get("/indSortAction.do?flag=10&id=" + c);
        contains(b, "OS分类乙", "OS分类甲");
        b.get("/indSortAction.do?flag=5&id=" + c);
        contains(b, "value=\"OS分类乙\"", "<option value=\"" + a + "\" selected=\"selected\">");
        b.post("/indSortAction.do", "flag", "6", "id", c, "name", "OS分类乙二", "patid", a, "sort", "2");
        contains(b, "操作成功");
        b.get("/indSortAction.do?flag=10&id=" + c);
        contains(b, "OS分类乙二");
        // 错误的动作类型
        b.post("/indSortAction.do", "flag", "7");
        contains(b, "参数错误");
        b.get("/indSortAction.do?flag=3&id=" + c);
        contains(b, "确认删除", "OS分类乙二");
        b.post("/indSortAction.do", "flag", "4", "id", c);
        contains(b, "操作成功");
        // The parent is deleted only after its child; the list by name then confirms it is gone.
        b.post("/indSortAction.do", "flag", "4", "id", a);
        b.post("/indSortAction.do", "flag", "8", "name", "OS分类");
        assertFalse(b.page, b.page.contains("<td>OS分类甲</td>"));
    }

    @Test
    public void indicatorTemplates() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        b.post("/indSortAction.do", "flag", "2", "name", "OS模板分类");
        b.post("/indSortAction.do", "flag", "8", "name", "OS模板分类");
        String sort = find(b, "<td>(\\d+)</td>\\s*<td>OS模板分类</td>");
        fromMenu(b, "指标模板");
        click(b, "增加指标");
        contains(b, "name=\"sort.id\"", "<option value=\"" + sort + "\">");
        // viewScale 10 is shown as 10.0 on the update form, so the value is kept as a decimal.
        b.post("/addIndTemplateAction.do", "name", "OS指标甲", "sort.id", sort, "viewScale", "10", "desc", "OS说明");
        contains(b, "添加指标OS指标甲成功");
        b.post("/addIndTemplateAction.do", "name", "OS指标乙", "sort.id", sort, "viewScale", "20.5", "desc", "");
        contains(b, "添加指标OS指标乙成功");
        // 没有选分类
        b.post("/addIndTemplateAction.do", "name", "OS指标丙", "sort.id", "", "viewScale", "5");
        // An empty category id is refused with a parameter error and nothing is added.
        contains(b, "参数错误");

        b.post("/queryIndTemplateAction.do", "method", "manager", "name", "OS指标", "sort.id", sort);
        contains(b, "OS指标甲", "OS指标乙", "20.5");
        // Each template id is read from the checkbox value in the cell before the template name.
        String a = find(b, "value=\"(\\d+)\"></td>\\s*<td>OS指标甲</td>");
        String c = find(b, "value=\"(\\d+)\"></td>\\s*<td>OS指标乙</td>");
        b.get("/initIndTemplateAction.do?id=" + a + "&method=update");
        contains(b, "value=\"OS指标甲\"", "value=\"10.0\"");
        b.post("/updateIndTemplateAction.do", "id", a, "name", "OS指标甲二", "sort.id", sort, "viewScale", "15", "desc", "x");
        contains(b, "修改指标OS指标甲二成功");
        b.get("/viewIndTemplateAction.do?id=" + a + "&forward=viewIndTemplate");
        contains(b, "OS指标甲二", "15.0", "OS模板分类");
        b.get("/initIndTemplateAction.do?id=" + c + "&method=del");
        contains(b, "确认删除", "OS指标乙");
        // 批量删除
        b.post("/delIndTemplateAction.do", "bath", "1", "indcheck", a, "indcheck", c);
        contains(b, "操作成功");
        b.post("/queryIndTemplateAction.do", "method", "manager", "name", "OS指标", "sort.id", "");
        // A query with an empty category shows no OS template rows any more.
        assertFalse(b.page, b.page.contains("<td>OS指标"));
        // The category is removed after the templates that used it.
        b.post("/indSortAction.do", "flag", "4", "id", sort);
    }
}
