/*
 * Wraps the native push object UmengPushNative as function values and exposes each one through a
 * ByJs function for the JS side. The native add-alias and remove-alias calls report through
 * callbacks, and these are turned into promises. A promise resolves on success or rejects with a
 * UmengPushFailImpl built from a code in the error table. The ByJs versions hand those promises on
 * as Deferred. Incoming native messages are JSON strings, and parseMessage turns each one into a
 * UmengPushMessage before any listener sees it.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.toDeferred
import kotlinx.coroutines.Deferred

// 错误处理

val UniErrorSubject = "uni-umeng-push"

/**
 * UmengPushFailImpl looks up its message in this table by error code, so a code that is not listed
 * here gets an empty message.
 */
val UmengPushUniErrors = Map<Number, String>(
    _uA(
        _uA(9010001, "友盟推送初始化失败"),
        _uA(9010002, "友盟推送注册失败"),
        _uA(9010003, "添加别名失败"),
        _uA(9010004, "移除别名失败")
    )
)

// 底层实现

val umengPushInit = fun(options: UmengPushOptions) {
    UmengPushNative.init(options.appKey, options.appSecret, options.channel, options.isDebug)
}

val umengPushRegister = fun(callback: (deviceToken: String?) -> Unit) {
    // A null token is passed to the callback unchanged.
    UmengPushNative.register { deviceToken -> callback(deviceToken) }
}

val umengPushGetDeviceToken = fun(): String {
    // Before a successful register there is no token, and "" stands for it.
    return UmengPushNative.getDeviceToken() ?: ""
}

/**
 * The native callback's second argument is ignored, and any failure rejects with code 9010003,
 * whose message says adding the alias failed.
 */
val umengPushAddAlias = fun(aliasId: String, aliasType: String): UTSPromise<Unit> {
    return UTSPromise { resolve, reject ->
        UmengPushNative.addAlias(aliasId, aliasType) { success, _ ->
            if (success) {
                // The labeled return ends the lambda here, so reject is not called after resolve.
                return@addAlias resolve(Unit)
            }

            reject(UmengPushFailImpl(9010003))
        }
    }
}

/**
 * This mirrors umengPushAddAlias, but a failure uses code 9010004.
 */
val umengPushRemoveAlias = fun(aliasId: String, aliasType: String): UTSPromise<Unit> {
    return UTSPromise { resolve, reject ->
        UmengPushNative.removeAlias(aliasId, aliasType) { success, _ ->
            if (success) {
                return@removeAlias resolve(Unit)
            }

            reject(UmengPushFailImpl(9010004))
        }
    }
}

val umengPushOnNotifyMessage = fun(callback: (message: UmengPushMessage) -> Unit) {
    // Each raw JSON string is parsed before the listener runs, so listeners never see the native
    // string.
    UmengPushNative.setNotifyMessageCallback { message -> callback(parseMessage(message)) }
}

val umengPushOnClickMessage = fun(callback: (message: UmengPushMessage) -> Unit) {
    UmengPushNative.setClickCallback { message -> callback(parseMessage(message)) }
}

val umengPushOnEvent = fun(eventId: String, params: UTSJSONObject) {
    // For example, params {a: true, b: null} become {"a": "true", "b": ""}.
    val transformed = Map<String, String>()

    // Each value, of whatever type, is sent as its text, and a null value as "", so the native
    // side only gets non-null strings.
    params.toMap().forEach { value, key ->
        transformed.set(key, value?.toString() ?: "")
    }

    UmengPushNative.onEvent(eventId, transformed)
}

val umengPushOnPageStart = fun(pageName: String) {
    UmengPushNative.onPageStart(pageName)
}

val umengPushOnPageEnd = fun(pageName: String) {
    UmengPushNative.onPageEnd(pageName)
}

val umengPushOnResume = fun() {
    UmengPushNative.onAppResume()
}

val umengPushOnPause = fun() {
    UmengPushNative.onAppPause()
}

// 辅助函数

fun parseMessage(json: String): UmengPushMessage {
    // Every field starts as "", so any field that is not read ends up empty instead of null.
    var id = ""
    var type = ""
    var title = ""
    var content = ""
    var custom = ""
    try {
        // If the parse returns null, the result is a message with all fields empty. A missing key
        // falls back to "" through getString's default, so '{"id":"7","title":"Hi"}' gives id "7",
        // title "Hi" and the other three fields empty.
        val ret = JSON.parse<UTSJSONObject>(json) ?: return UmengPushMessage("", "", "", "", "");
        id = ret.getString("id", "")
        type = ret.getString("type", "")
        title = ret.getString("title", "")
        content = ret.getString("content", "")
        custom = ret.getString("custom", "")
    } catch(e: Throwable) {
        // fields read before the failure are kept, the rest stay empty
    }
    return UmengPushMessage(id, type, title, content, custom)
}

// JS 代理实现

fun umengPushInitByJs(options: UmengPushOptionsJSONObject) { // UmengPushOptionsJSONObject 代表上述 UmengPushOptions 在 JS 侧的体现
    // The JS-side fields are copied one by one, in the order the UmengPushOptions constructor
    // takes them.
    umengPushInit(
        UmengPushOptions(
            options.appKey,
            options.appSecret,
            options.channel,
            options.isDebug,
        )
    )
}

@Suppress("UNCHECKED_CAST")
fun umengPushRegisterByJs(callback: UTSCallback) {
    // fnJS is filled only when it is empty, so a second registration with the same UTSCallback
    // reuses the stored lambda.
    if (callback.fnJS == null) {
        callback.fnJS = fun(deviceToken: String?) { callback(deviceToken) }
    }
    // The cast holds because fnJS, when it was empty, was just set to a function of exactly this
    // shape.
    umengPushRegister(callback.fnJS as (deviceToken: String?) -> Unit)
}

fun umengPushGetDeviceTokenByJs(): String {
    return umengPushGetDeviceToken();
}

suspend fun umengPushAddAliasByJs(aliasId: String, aliasType: String): Deferred<Unit> {
    // toDeferred lets the suspend caller await the promise, and the promise's outcome is carried
    // by the returned Deferred.
    return umengPushAddAlias(aliasId, aliasType).toDeferred()
}

suspend fun umengPushRemoveAliasByJs(aliasId: String, aliasType: String): Deferred<Unit> {
    return umengPushRemoveAlias(aliasId, aliasType).toDeferred()
}

@Suppress("UNCHECKED_CAST")
fun umengPushOnNotifyMessageByJs(callback: UTSCallback) {
    if (callback.fnJS == null) {
        callback.fnJS = fun(message: UmengPushMessage) { callback(message) }
    }
    // This uses the same cached-wrapper pattern as umengPushRegisterByJs.
    umengPushOnNotifyMessage(callback.fnJS as (message: UmengPushMessage) -> Unit);
}

@Suppress("UNCHECKED_CAST")
fun umengPushOnClickMessageByJs(callback: UTSCallback) {
    if (callback.fnJS == null) {
        callback.fnJS = fun(message: UmengPushMessage) { callback(message) }
    }
    umengPushOnClickMessage(callback.fnJS as (message: UmengPushMessage) -> Unit);
}

fun umengPushOnEventByJs(eventId: String, params: UTSJSONObject) {
    umengPushOnEvent(eventId, params);
}

/**
 * This and the ByJs functions below only forward their arguments, unchanged, to the matching
 * function values above.
 */
fun umengPushOnPageStartByJs(pageName: String) {
    umengPushOnPageStart(pageName)
}

fun umengPushOnPageEndByJs(pageName: String) {
    umengPushOnPageEnd(pageName)
}

fun umengPushOnResumeByJs() {
    umengPushOnResume()
}

fun umengPushOnPauseByJs() {
    umengPushOnPause()
}
