package com.mny.plnt.model

/** The notices reply: a list of items, or a status such as "01" when there are none. */
class ListResponse {
    var status: String? = null
    var list: List<ListItem>? = null

    class ListItem {
        var text: String? = null
    }
}
