/*
 * Ordered log verbosity levels, each carrying an integer from 0 (off) to 5.
 */
package com.tds.bugly.proguard

enum class LogLevel(val value: Int) {
    // 关闭日志打印
    OFF(0),

    // 程序开发错误输出
    ERROR(1),

    // 警告信息,程序存在潜在问题
    WARN(2),

    // 程序正常运行中输出
    INFO(3),

    // 可用于输出程序调试代码
    DEBUG(4),
    VERBOS(5);

    companion object {
        private val levels = values()
    }
}
