package com.milevex.OPMS.util;

/**
 * 文件操作, the same as com.green.utils.FileUtils (deleteDir).
 */
public class FileUtils extends com.green.utils.FileUtils {
}
