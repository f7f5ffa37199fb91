/*
 * Wraps the Umeng push and analytics SDKs in a singleton that shares four pieces of state: the
 * application context, the last device token, and two message callbacks. init must run first. It
 * resolves the context by reflection, configures and starts the SDKs, and installs handlers that
 * turn pass-through messages and notification clicks into JSON strings for whichever callbacks are
 * set at that moment. register, the alias calls and the context-based analytics calls all read the
 * stored context when it is missing. register tries to resolve it again, the alias calls report
 * failure, and the analytics calls do nothing.
 */
package uts.sdk.modules.uniUmengPush

import android.content.Context
import android.util.Log

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

import org.json.JSONObject

/**
 * 友盟推送与统计的原生封装。
 */
object UmengPushNative {
    private const val TAG = "UmengPushNative"
    private var deviceToken: String? = null
    private var appContext: Context? = null
    private var notifyCallback: ((String) -> Unit)? = null
    private var clickCallback: ((String) -> Unit)? = null

    /**
     * 通过反射获取全局 Context。
     *
     * 优先尝试 io.dcloud.uts.UTSAndroid.getAppContext()（UTS 官方接口）。
     * 若不可用，降级到 android.app.ActivityThread.currentApplication()。
     */
    private fun resolveContext(): Context? {
        // The UTS route reads the Kotlin object's INSTANCE field before calling getAppContext. Any
        // exception, or a result that is not a Context, falls through to the ActivityThread
        // lookup, so null is returned only when both routes fail.
        try {
            val utsAndroidClass = Class.forName("io.dcloud.uts.UTSAndroid")
            val instance = utsAndroidClass.getField("INSTANCE").get(null)
            val ctx = utsAndroidClass.getMethod("getAppContext").invoke(instance)
            if (ctx is Context) return ctx
            Log.w(TAG, "UTSAndroid.getAppContext() 返回 null，尝试 ActivityThread.currentApplication()")
        } catch (e: Exception) {
            Log.w(TAG, "反射 UTSAndroid 失败: ${e.message}")
        }
        try {
            val ctx = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null)
            if (ctx is Context) return ctx
        } catch (e: Exception) {
            Log.e(TAG, "反射 ActivityThread.currentApplication() 失败: ${e.message}")
        }
        return null
    }

    fun init(appKey: String, appSecret: String, channel: String, isDebug: Boolean) {
        // Only the application context is kept, so the long-lived singleton never holds a
        // shorter-lived context. If nothing resolves, init stops before any SDK call.
        var ctx = resolveContext()?.applicationContext
        if (ctx == null) {
            Log.e(TAG, "init skipped: 无法获取应用上下文（UTSAndroid 与 ActivityThread 均失败）")
            return
        }
        // The context is stored before the SDK calls, so it stays set for register and the alias
        // calls even if a later step throws.
        appContext = ctx
        UMConfigure.preInit(ctx, appKey, channel)
        // 无条件提交隐私授权
        UMConfigure.submitPolicyGrantResult(ctx, true)
        // 按 isDebug 开关 UMeng SDK 调试日志
        UMConfigure.setLogEnabled(isDebug)
        // 设置统计场景类型
        MobclickAgent.setScenarioType(
            ctx,
            MobclickAgent.EScenarioType.E_UM_NORMAL
        )
        // The secret is passed only here. This full init comes after preInit and the privacy
        // grant, and the push agent is fetched only once it has run.
        UMConfigure.init(ctx, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, appSecret)
        val agent = PushAgent.getInstance(ctx)
        agent.setDebugMode(isDebug)
        // 统计应用启动数据
        agent.onAppStart()

        // 注册透传消息监听
        agent.setMessageHandler(object : UmengMessageHandler() {
            // The callback field is read when each message arrives, so setNotifyMessageCallback
            // works whether it is called before or after init. While the field is null, messages
            // are dropped.
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                notifyCallback?.invoke(buildMessageJson(msg))
            }
        })
        // 注册通知点击监听
        agent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                clickCallback?.invoke(buildMessageJson(msg))
            }

            // A notification whose action opens the app still opens it, and reports the click.
            override fun launchApp(context: Context, msg: UMessage) {
                // The default launch runs first, so the app is already being opened when the click
                // callback fires.
                super.launchApp(context, msg)
                clickCallback?.invoke(buildMessageJson(msg))
            }
        })
    }

    /**
     * The callback receives the token on success. It receives null when no context can be found or
     * the SDK reports failure, so callers cannot tell these cases apart.
     */
    fun register(callback: (String?) -> Unit) {
        var ctx = appContext
        if (ctx == null) {
            Log.e(TAG, "appContext == null（umengPushInit 可能未执行或解析失败），尝试重新解析上下文")
            ctx = resolveContext()?.applicationContext
            if (ctx != null) appContext = ctx
        }
        if (ctx == null) {
            Log.e(TAG, "register skipped: 无法获取应用上下文")
            callback(null)
            return
        }
        PushAgent.getInstance(ctx).register(object : UPushRegisterCallback {
            override fun onSuccess(token: String) {
                // The token is cached for getDeviceToken. A later failed register leaves the old
                // token in place.
                deviceToken = token
                Log.d(TAG, "register onSuccess: $token")
                callback(token)
            }
            override fun onFailure(errCode: String, errMsg: String) {
                Log.e(TAG, "register onFailure: code=$errCode msg=$errMsg")
                callback(null)
            }
        })
    }

    /**
     * Returns null until some register call has succeeded.
     */
    fun getDeviceToken(): String? = deviceToken

    fun addAlias(aliasId: String, aliasType: String, callback: (Boolean, String) -> Unit) {
        // No re-resolution happens here, unlike in register. Before a successful init, the
        // callback gets false at once with a fixed message. Otherwise both the result and the
        // message come from the SDK.
        val ctx = appContext ?: run {
            callback(false, "未初始化")
            return
        }
        PushAgent.getInstance(ctx).setAlias(aliasId, aliasType, object : UPushAliasCallback {
            override fun onMessage(isSuccess: Boolean, message: String) {
                callback(isSuccess, message)
            }
        })
    }

    fun removeAlias(aliasId: String, aliasType: String, callback: (Boolean, String) -> Unit) {
        // Follows the same not-initialised rule as addAlias.
        val ctx = appContext ?: run {
            callback(false, "未初始化")
            return
        }
        PushAgent.getInstance(ctx).deleteAlias(aliasId, aliasType, object : UPushAliasCallback {
            override fun onMessage(isSuccess: Boolean, message: String) {
                callback(isSuccess, message)
            }
        })
    }

    /**
     * Passing null turns off delivery of pass-through messages.
     */
    fun setNotifyMessageCallback(callback: ((String) -> Unit)?) {
        notifyCallback = callback
    }

    fun setClickCallback(callback: ((String) -> Unit)?) {
        clickCallback = callback
    }

    fun onEvent(eventId: String, params: Map<String, String>) {
        // This call and the resume and pause calls return silently before init. The page calls
        // take no context and always forward.
        val ctx = appContext ?: return
        MobclickAgent.onEvent(ctx, eventId, params)
    }

    fun onPageStart(pageName: String) {
        MobclickAgent.onPageStart(pageName)
    }

    fun onPageEnd(pageName: String) {
        MobclickAgent.onPageEnd(pageName)
    }

    fun onAppResume() {
        val ctx = appContext ?: return
        MobclickAgent.onResume(ctx)
    }

    fun onAppPause() {
        val ctx = appContext ?: return
        MobclickAgent.onPause(ctx)
    }

    // 从 msg.custom 的 JSON 中取 id/type，解析失败时为空串
    private fun buildMessageJson(msg: UMessage): String {
        var id = ""
        var type = ""
        try {
            val custom = msg.custom
            if (!custom.isNullOrEmpty()) {
                val cj = JSONObject(custom)
                id = cj.optString("id")
                type = cj.optString("type")
            }
        } catch (_: Exception) {}
        // A null title, text or custom becomes an empty string, so all five keys are always
        // present.
        return JSONObject()
            .put("id", id)
            .put("type", type)
            .put("title", msg.title ?: "")
            .put("content", msg.text ?: "")
            .put("custom", msg.custom ?: "")
            .toString()
    }
}
