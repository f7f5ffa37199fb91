/*
 * Holds one push message's five text fields as parseMessage fills them, where any field that is
 * missing or cannot be parsed is an empty string. Each field is a non-null String marked
 * @JsonNotNull, and all five must be given to the constructor.
 */
package uts.sdk.modules.uniUmengPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UmengPushMessage : UTSObject {
    @JsonNotNull
    var id: String

    @JsonNotNull
    var type: String

    @JsonNotNull
    var title: String

    @JsonNotNull
    var content: String

    @JsonNotNull
    var custom: String

    constructor(
        id: String,
        type: String,
        title: String,
        content: String,
        custom: String
    ) {
        this.id = id
        this.type = type
        this.title = title
        this.content = content
        this.custom = custom
    }
}
