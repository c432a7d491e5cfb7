/*
 * Integration tests that drive the web app through WebTestSupport's Browser. They check three
 * things: unauthenticated requests land on the logon form, every concrete Action class in the
 * action package is registered in struts-config.xml, and logon succeeds for the admin but fails
 * for a wrong password or an unknown user. The logon test relies on one Browser keeping its logon
 * across its later get calls.
 */
package com.renrano.jpas.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrano.jpas.JpasTestSupport;
import com.renrano.jpas.WebTestSupport;
import com.renrano.jpas.WebTestSupport.Browser;
import com.renrano.jpas.action.LogonAction;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.struts.action.Action;

import org.junit.Assume;
import org.junit.Test;

/** 应用的启动、登录画面、LogonFilter，以及登录（J1） */
public class WebAppTest {

    private static boolean isLogonPage(String page) {
        // A page counts as the logon form only if it both targets logonAction.do and has a
        // password field, so a page that merely links to the action does not pass.
        return page.contains("logonAction.do") && page.contains("name=\"passwd\"");
    }

    /**
     * Returns false instead of throwing, so the logon test can be skipped through Assume rather
     * than failing.
     */
    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    @Test
    public void startsAndGuardsEveryPage() throws Exception {
        Browser b = WebTestSupport.browser();
        b.get("/");
        assertEquals(200, b.status);
        assertTrue(b.page, isLogonPage(b.page));
        assertTrue(b.page, b.page.contains("name=\"id\"") && b.page.contains("name=\"level\""));

        // 未登录时的 *.do 和 *.jsp 都被送到登录画面
        b.get("/queryDeptAction.do?method=manager");
        assertTrue(b.page, isLogonPage(b.page));
        b.get("/index.jsp");
        assertTrue(b.page, isLogonPage(b.page));
        b.get("/jpascommon/error.jsp");
        assertTrue(b.page, isLogonPage(b.page));
    }

    @Test
    public void everyActionHasAMapping() throws Exception {
        // basedir falls back to the working directory when the build does not set it.
        String config = new String(Files.readAllBytes(Paths.get(
                System.getProperty("basedir", "."), "src/main/webapp/WEB-INF/struts-config.xml")), "UTF-8");
        // Finds the action package directory from LogonAction's class file, which requires the
        // classes to be loaded from a directory.
        File dir = new File(LogonAction.class.getResource("LogonAction.class").toURI()).getParentFile();
        int n = 0;
        for (String f : dir.list()) {
            // Skips non-class files and nested or anonymous classes, whose names contain $.
            if (!f.endsWith(".class") || f.contains("$")) {
                continue;
            }
            // Drops the six-character ".class" suffix, so LogonAction.class becomes LogonAction.
            Class<?> c = Class.forName("com.renrano.jpas.action." + f.substring(0, f.length() - 6));
            if (Action.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                assertTrue(c.getName(), config.contains("type=\"" + c.getName() + "\""));
                n++;
            }
        }
        // Fails if the scan found too few actions, for example because it read the wrong
        // directory.
        assertTrue(n > 100);
    }

    @Test
    public void logon() throws Exception {
        // 需要 CorpInfoManagerImp 与 PaManagerImp（尚未写出时跳过）
        Assume.assumeTrue(exists("com.renrano.jpas.service.impl.CorpInfoManagerImp")
                && exists("com.renrano.jpas.service.impl.PaManagerImp"));
        Browser b = WebTestSupport.logonAdmin();
        assertEquals(200, b.status);
        assertTrue(b.page, b.page.contains("系统管理员") && b.page.contains(JpasTestSupport.ADMIN_ID));
        assertTrue(b.page, b.page.contains("initQueryDeptAction.do?opt=admin"));
        assertTrue(b.page, b.page.contains("请<a") && b.page.contains("name=\"id\" id=\"id_id\""));
        // 登录后可以访问主页和结果页
        b.get("/index.jsp");
        assertTrue(b.page, b.page.contains("系统管理员"));
        for (String p : new String[] {"error", "errorDlg", "success", "successDlg", "successDlg1", "successDlg2",
                "successDlg3", "statusChangeSuccess", "statusBackSuccess", "processblank"}) {
            b.get("/jpascommon/" + p + ".jsp");
            assertTrue(p + b.page, b.status == 200 && b.page.contains("返回主页"));
        }

        // A fresh Browser, so the failure cases start without the admin's logon.
        b = WebTestSupport.browser();
        b.logon(JpasTestSupport.ADMIN_ID, "wrong", true);
        assertTrue(b.page, isLogonPage(b.page) && b.page.contains("密码错误"));
        b.get("/index.jsp");
        assertTrue(b.page, isLogonPage(b.page));

        b.logon("nobody", "111111", false);
        assertTrue(b.page, isLogonPage(b.page) && b.page.contains("用户nobody不存在"));
        // Checks that the error text was rendered, with no ??? placeholder in the page.
        assertFalse(b.page, b.page.contains("???"));
    }
}
