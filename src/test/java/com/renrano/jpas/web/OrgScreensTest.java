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
        b.get("/index.jsp");
        return click(b, text);
    }

    /** 在当前页面上按链接文字找到第一个链接并打开 */
    static String click(Browser b, String text) throws Exception {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(b.page);
        assertTrue(text + " not in " + b.page, m.find());
        String href = m.group(1).replace("&amp;", "&");
        return b.get(href.substring(href.indexOf(WebTestSupport.CONTEXT) + WebTestSupport.CONTEXT.length()));
    }

    static void contains(Browser b, String... texts) {
        assertEquals(b.page, 200, b.status);
        for (int i = 0; i < texts.length; i++) {
            assertTrue(texts[i] + " not in " + b.page, b.page.contains(texts[i]));
        }
    }

    /** 页面中第一个匹配的第 1 组 */
    static String find(Browser b, String regex) {
        Matcher m = Pattern.compile(regex).matcher(b.page);
        assertTrue(regex + " not in " + b.page, m.find());
        return m.group(1);
    }

    @Test
    public void departments() throws Exception {
        Browser b = WebTestSupport.logonAdmin();
        b.post("/delDeptAction.do", "id", "OS02");
        b.post("/delDeptAction.do", "id", "OS01");
        fromMenu(b, "部门管理");
        contains(b, "总公司");
        click(b, "增加部门");
        contains(b, "name=\"parent.id\"");
        b.post("/addDeptAction.do", "id", "OS01", "name", "OS部门甲", "parent.id", "0001", "status", "1",
                "canNewPa", "true", "duty", "OS职责");
        contains(b, "添加部门成功");
        b.post("/addDeptAction.do", "id", "OS02", "name", "OS部门乙", "parent.id", "OS01", "status", "1");
        contains(b, "添加部门成功");
        // 部门编号重复
        b.post("/addDeptAction.do", "id", "OS01", "name", "OS部门丙", "parent.id", "", "status", "1");
        contains(b, "部门已存在");

        b.post("/queryDeptAction.do?method=manager", "id", "OS", "name", "");
        contains(b, "OS部门甲", "OS部门乙");
        assertFalse(b.page.contains("<td>0001</td>"));
        b.get("/initUpdateDeptAction.do?id=OS02");
        contains(b, "value=\"OS部门乙\"", "<option value=\"OS01\" selected=\"selected\">");
        b.post("/updateDeptAction.do", "id", "OS02", "name", "OS部门乙二", "parent.id", "OS01", "status", "1");
        contains(b, "修改部门成功");
        b.get("/viewDeptAction.do?id=OS02&forward=viewDept");
        contains(b, "OS部门乙二", "OS部门甲");

        b.get("/initDelDeptAction.do?id=OS02");
        contains(b, "确认删除", "OS部门乙二");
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
        b.postFile("/updatePostAction.do", "descPath", "readme.txt", "OS post duty".getBytes("UTF-8"),
                "id", "890001", "name", "OSClerk", "dept", "0001", "level", "1", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");
        b.postFile("/updatePostAction.do", "descPath", "", new byte[0],
                "id", "890002", "name", "OSManager", "dept", "0001", "level", "2", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");

        b.post("/queryPostAction.do?method=manager", "id", "89000", "name", "", "dept", "");
        contains(b, "OSClerk", "OSManager");
        b.get("/viewPostAction.do?id=890001&forward=viewPost");
        contains(b, "OSClerk", "/resources/postreadme/0001_890001.txt");
        File desc = new File(System.getProperty("basedir", "."), "src/main/webapp/resources/postreadme/0001_890001.txt");
        assertTrue(desc.isFile());
        b.get("/initUpdatePostAction.do?id=890002");
        contains(b, "value=\"OSManager\"");
        b.postFile("/updatePostAction.do", "descPath", "", new byte[0],
                "id", "890002", "name", "OSDirector", "dept", "0001", "level", "2", "status", "1", "isModyDescPath", "1");
        contains(b, "保存职务成功");
        b.get("/viewPostAction.do?id=890002&forward=viewPost");
        contains(b, "OSDirector");
        assertFalse(b.page, b.page.contains("/resources/postreadme/"));
        // 删除不存在的职务
        b.post("/delPostAction.do", "id", "890009", "name", "OSNone");
        contains(b, "删除职务OSNone失败");

        b.get("/initDelPostAction.do?id=890002");
        contains(b, "确认删除");
        b.post("/delPostAction.do", "id", "890002", "name", "OSDirector");
        contains(b, "删除职务OSDirector成功");
        b.post("/delPostAction.do", "id", "890001", "name", "OSClerk");
        contains(b, "删除职务OSClerk成功");
        desc.delete();
    }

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
        b.postFile("/addEmployeeAction.do", "photoFile", "me.jpg", PNG, "id", "OS001", "name", "OSZhang",
                "dept.id", "0001", "post.id", "0000", "icid", "110", "level", "1", "type", "1", "status", "1");
        contains(b, "添加员工OSZhang成功");
        b.postFile("/addEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS002", "name", "OSLi",
                "dept.id", "0001", "post.id", "0000", "icid", "120", "level", "1", "type", "1", "status", "1");
        contains(b, "添加员工OSLi成功");
        // 员工编号重复
        b.postFile("/addEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS001", "name", "OSWang",
                "dept.id", "0001", "post.id", "0000", "icid", "130", "level", "1", "type", "1", "status", "1");
        contains(b, "员工已存在");

        b.post("/queryEmpAction.do?method=manager", "id", "OS00", "name", "", "dept.id", "", "post.id", "");
        contains(b, "OSZhang", "OSLi", "重置密码");
        b.get("/viewEmployeeAction.do?id=OS001&forward=viewEmployee");
        contains(b, "OSZhang", "/resources/photo/OS001.jpg");
        File photo = new File(System.getProperty("basedir", "."), "src/main/webapp/resources/photo/OS001.jpg");
        assertTrue(photo.isFile());
        b.get("/initEmpAction.do?id=OS002&method=update");
        contains(b, "value=\"OSLi\"", "name=\"oldPhoto\"");
        b.postFile("/updateEmployeeAction.do", "photoFile", "", new byte[0], "id", "OS002", "name", "OSLiSi",
                "dept.id", "0001", "post.id", "0000", "icid", "120", "level", "2", "type", "1", "status", "1",
                "oldPhoto", "");
        contains(b, "修改员工OSLiSi成功");
        b.get("/viewEmployeeAction.do?id=OS002&forward=viewEmployee");
        contains(b, "OSLiSi");

        // J7：员工自己修改密码，管理员重置为初始密码
        Browser e = WebTestSupport.browser();
        e.logon("OS001", "111111", false);
        fromMenu(e, "修改密码");
        contains(e, "name=\"newpassword\"");
        e.post("/updateEmployeeAction.do?method=updatePwd", "passwd", "wrong", "newpassword", "os-pass");
        contains(e, "原密码不正确");
        e.post("/updateEmployeeAction.do?method=updatePwd", "passwd", "111111", "newpassword", "os-pass");
        contains(e, "修改密码成功");
        Browser e2 = WebTestSupport.browser();
        e2.logon("OS001", "111111", false);
        contains(e2, "密码错误");
        e2.logon("OS001", "os-pass", false);
        contains(e2, "OSZhang");
        b.post("/updateEmployeeAction.do?method=clearPwd", "id", "OS001");
        contains(b, "密码已重置为初始密码");
        e2 = WebTestSupport.browser();
        e2.logon("OS001", "111111", false);
        contains(e2, "OSZhang", "修改密码");

        b.get("/initEmpAction.do?id=OS002&method=del");
        contains(b, "确认删除", "OSLiSi");
        b.post("/delEmployeeAction.do", "id", "OS002", "name", "OSLiSi");
        contains(b, "删除员工OSLiSi成功");
        b.post("/delEmployeeAction.do", "id", "OS001", "name", "OSZhang");
        contains(b, "删除员工OSZhang成功");
        photo.delete();
    }
}
