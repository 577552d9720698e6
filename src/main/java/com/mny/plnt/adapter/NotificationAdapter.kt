/*
 * Adapts ListResponse objects to rows of the given layout, inflating a new row only when no
 * recycled row is passed in.
 */
package com.mny.plnt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.mny.plnt.model.ListResponse

/** Shows item i's notice i in the given one-text row layout. */
class NotificationAdapter(context: Context, private val resource: Int, private val items: List<ListResponse>) :
    ArrayAdapter<ListResponse>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The layout's root must be a TextView, or this cast throws when a row is built.
        val row = (convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView
        row.text = items[position].list?.get(position)?.text
        return row
    }
}
