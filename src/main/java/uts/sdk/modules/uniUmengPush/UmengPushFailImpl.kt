/*
 * Builds a module error from a code alone, taking its subject from UniErrorSubject and its message
 * from UmengPushUniErrors, or "" for a code that is not listed.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uniapp.UniError

open class UmengPushFailImpl : UniError, UmengPushFail {
    override lateinit var errCode: Number

    constructor(errCode: Number) {
        this.errSubject = UniErrorSubject
        this.errCode = errCode
        this.errMsg = UmengPushUniErrors[errCode] ?: ""
    }
}
