/*
 * Fills the static service fields of JPASService by reflection so tests can use the services
 * directly, and loads the seeded administrator. initServices runs its body once per JVM: it
 * defaults the database URL property, then creates each implementation by class name and stores it
 * in its field.
 */
package com.renrano.jpas;

import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.dao.EmployeeDAO;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.impl.ReportFormManager;

import java.lang.reflect.Field;

/**
 * 测试用：按 JPASService.init() 通过许可检查之后的做法设置服务（同样的实现类名，逐个按名创建），
 * 许可检查本身不变。数据库由系统属性 jpas.db.url 指定（默认本机 jpas 库）。
 */
public class JpasTestSupport {

    private static boolean initialized = false;

    public static synchronized void initServices() throws Exception {
        if (initialized) {
            return;
        }
        if (System.getProperty("jpas.db.url") == null) {
            System.setProperty("jpas.db.url", "jdbc:mariadb://localhost:3306/jpas");
        }
        set("reportFormManager", new ReportFormManager());
        set("iMyTask", create("com.renrano.jpas.service.impl.MyTask"));
        set("corpInfoManager", create("com.renrano.jpas.service.impl.CorpInfoManagerImp"));
        set("paLibManager", create("com.renrano.jpas.service.impl.PaLibManagerImp"));
        set("paConfigManager", create("com.renrano.jpas.service.impl.PaConfigManagerImp"));
        set("paManager", create("com.renrano.jpas.service.impl.PaManagerImp"));
        set("paBack", create("com.renrano.jpas.service.impl.PaBackImp"));
        // Set only after every field is written, so an exception part-way leaves it false and the
        // next call repeats the whole setup.
        initialized = true;
    }

    /** 种子数据中的第一个管理员 */
    public static Employee admin() throws Exception {
        return EmployeeDAO.getInstance().load(ADMIN_ID);
    }

    public static final String ADMIN_ID = "admin";

    private static Object create(String className) throws Exception {
        try {
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException ex) {
            // 尚未写出的实现类，其字段保持未设置
            return null;
        }
    }

    /**
     * Looks the field up on JPASService itself and sets it with a null target, so it must be a
     * static field declared there; a wrong name throws NoSuchFieldException.
     */
    private static void set(String fieldName, Object value) throws Exception {
        Field field = JPASService.class.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
