/*
 * Declares this module's error type, an IUniError with a writable numeric errCode.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uniapp.IUniError

interface UmengPushFail : IUniError {
    override var errCode: Number
}
