/*
 * Pairs a weakly held target with its class name, uuid and digest, and formats them as
 * className@uuid_digest. Instances are pooled through ObjectPool.Poolable, so reset clears every
 * field before reuse.
 */
package com.tds.rmonitor.base.meta

import android.text.TextUtils
import com.tds.bugly.proguard.ObjectPool
import java.lang.ref.WeakReference

/**
 *
 * @describe  用于打印的辅助类，此类应该尽可能的复用，避免创建过多的对象。
 *
 *
 */
class InspectUUID : ObjectPool.Poolable() {
    // 使用弱引用来持有目标对象,避免内存泄露
    @JvmField
    var weakObj: WeakReference<Any>? = null

    override fun toString(): String {
        // The string is built only while cache is empty, so later field changes show up only after
        // reset. For example, className "Foo", uuid "1" and an empty digest give "Foo@1".
        if (cache.isEmpty()) {
            val sb = StringBuilder(64)
            sb.append(className)
            sb.append("@")
            if (uuid != null) {
                sb.append(uuid)
            }
            if (!TextUtils.isEmpty(digest)) {
                sb.append("_")
                sb.append(digest)
            }
            cache = sb.toString()
        }
        return cache
    }

    override fun reset() {
        weakObj = null
        digest = ""
        uuid = ""
        className = ""
        cache = ""
    }

    @JvmField
    var className: String? = ""

    @JvmField
    var uuid: String? = ""

    @JvmField
    var digest: String? = ""

    // 缓存已经格式化好的 tostring() 信息
    @JvmField
    var cache: String = ""
}
