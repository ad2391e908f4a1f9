/*
 * Builds every server address once, while the class loads. server() reads the setting and adds a
 * trailing slash if it is missing, and each service prefix is concatenated onto that root. Static
 * fields initialise from top to bottom, so URL must stay above the prefixes that read it, and a
 * setting changed after loading has no effect. The recording path and the mutable popup flag are
 * set up during the same load.
 */
package com.green.common;

import android.os.Environment;

import java.io.File;

/**
 * 公共常量：服务器地址、请求用的标识、路径和开关。
 * 所有服务器地址都来自一个设置：Java 系统属性 secretary.server（默认本机
 * http://127.0.0.1:18080/），每个服务在它下面有自己的路径前缀，都以 "/" 结尾，调用处直接拼接接口名。
 */
public class Constans {

    /**
     * 服务器地址的设置项和它的默认值（本机）。两者是编译期常量，读取它们不会加载本类。
     */
    public static final String SERVER_SETTING = "secretary.server";
    public static final String SERVER_DEFAULT = "http://127.0.0.1:18080/";

    /**
     * 服务器根地址，总以 "/" 结尾。
     */
    public static final String URL = server();

    // 主业务接口（Retrofit 默认地址和大部分 Volley 请求）
    public static final String URL_LC = URL + "lc/";
    // 质检系统
    public static final String URL_LC_QPMS = URL + "qpms/";
    // 质检系统上传（备注、照片、仪容仪表）
    public static final String URL_LC_QPMS_API = URL + "qpms-api/";
    // 运营系统
    public static final String URL_LC_OPMS = URL + "opms/";
    // 运营系统导出的巡店报告页面
    public static final String URL_LC_OPMS_REPORT = URL + "opms-report/";
    // MIS 网站（取令牌、登录后跳转）
    public static final String URL_LC_MIS_WEB = URL + "mis-web/";
    // 经营数据
    public static final String URL_LC_BUSINESS = URL + "business/";
    // 工程点评
    public static final String URL_LC_PROGRAMME = URL + "programme/";
    // 房价
    public static final String URL_LC_PRICE = URL + "price/";
    // 周边酒店
    public static final String URL_LC_NEARBY = URL + "nearby/";

    /**
     * 向 MIS 取令牌时的应用标识，与签名串里的 appID 相同。
     */
    public static final String MIS_APP_ID = "Assistant";

    /**
     * 录音文件保存目录
     */
    public static final String PATH_RECORDING = recordingPath();

    /**
     * 调试开关：打开时两个必须拍照的检查项标红。
     */
    public static final boolean ISDEBUG = false;

    /**
     * 首页是否还要弹出升级提示；弹过一次后置为 false。
     */
    public static boolean isShowUpgradePopupWindow = true;

    /**
     * 外部存储下的 GreenSecretary/recording。Environment 只在 Android（或 Robolectric）里可用：
     * 在普通 JVM 里加载本类（例如只读服务器地址）时录音目录为空串。
     */
    private static String recordingPath() {
        // NoClassDefFoundError and other linking failures of Environment are LinkageError
        // subclasses. Catching them here keeps the failure inside this method; an uncaught error
        // would abort the loading of Constans and leave URL unreadable too.
        try {
            return Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "GreenSecretary" + File.separator + "recording";
        } catch (LinkageError e) {
            return "";
        }
    }

    private static String server() {
        // The default is used only when the property is unset. Example: a setting ending in "/api"
        // becomes ".../api/", so URL_LC becomes ".../api/lc/".
        String url = System.getProperty(SERVER_SETTING, SERVER_DEFAULT);
        return url.endsWith("/") ? url : url + "/";
    }
}
