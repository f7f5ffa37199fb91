/*
 * Typed init settings for the push module. isDebug defaults to false.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UmengPushOptions(
    @JsonNotNull var appKey: String,
    @JsonNotNull var appSecret: String,
    @JsonNotNull var channel: String,
    @JsonNotNull var isDebug: Boolean = false
) : UTSObject()
