/*
 * JSON-object form of the init settings. Reading any of the three strings before assignment
 * throws.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uts.UTSJSONObject

open class UmengPushOptionsJSONObject : UTSJSONObject() {
    lateinit var appKey: String
    lateinit var appSecret: String
    lateinit var channel: String
    var isDebug: Boolean = false
}
