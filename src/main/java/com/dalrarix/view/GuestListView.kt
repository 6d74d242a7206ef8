/*
 * Turns an HTML fragment into a flat list of text entries and shows them in a RecyclerView that is
 * added to this layout on first use. parseHtml walks the body with Jsoup through collectGuests. It
 * keeps each element's own text, its tag name and a level that counts the li elements it sits
 * under, and stores the result in guestList. showGuests, setExpand and setTextSize all act through
 * the one GuestAdapter, which shows an icon only for li entries and indents it by level.
 */
package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.R
import com.dalrarix.main.databinding.GuestListItemBinding
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

class GuestListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    data class Guest(
        val tagName: String,
        val level: Int?,
        val value: String
    )

    private val adapter = GuestAdapter()

    fun getGuestAdapter() = adapter

    /**
     * Counts every parsed entry, not the number currently shown after showGuests or setExpand has
     * trimmed the list.
     */
    fun getLineCount() = guestList.size

    /**
     * Starts from the body's children, so text placed directly in body is not collected, and
     * overwrites guestList as a side effect.
     */
    fun parseHtml(html: String): ArrayList<Guest> {
        val doc = Jsoup.parse(html)
        val visited = ArrayList<Element>()
        val guests = ArrayList<Guest>()
        collectGuests(visited, guests, doc.body().children(), 0)
        this.guestList = guests
        return guests
    }

    var guestList = arrayListOf<Guest>()
    fun getList(): List<Guest> = guestList


    /**
     * A negative [lines] shows every parsed item.
     */
    fun showGuests(html: String, lines: Int = -1) {
        // A RecyclerView is created only when this layout has no child yet, so repeated calls
        // reuse it; if a child was already present, none is added and the items reach only the
        // adapter.
        val children = (0 until childCount).map { getChildAt(it) }
        if (children.isEmpty()) {
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = getGuestAdapter()
            }.also {
                this.addView(it)
            }
        }
        getGuestAdapter().setItems(parseHtml(html).let {
            if (lines >= 0) {
                it.take(lines)
            } else {
                it
            }
        })
    }

    fun setExpand(isExpand: Boolean) {
        if (isExpand) {
            getGuestAdapter().setItems(guestList)
        } else {
            getGuestAdapter().setItems(guestList.take(3))
        }
    }

    fun setTextSize(size: Float) {
        // Only stores the size; rows pick it up when they are next bound.
        getGuestAdapter().setTextSize(size)
    }

    companion object {
        /**
         * Depth-first, pre-order walk that appends an entry for each element with non-empty own
         * text and then recurses into its children. The level grows by one only below an li, so
         * <ul><li>A<ul><li>B</li></ul></li></ul> gives A at level 0 and B at level 1.
         */
        private fun collectGuests(
            visited: ArrayList<Element>,
            guests: ArrayList<Guest>,
            children: Elements,
            currentlevel: Int
        ) {
            children.forEach { element ->
                if (visited.contains(element)) {
                    return@forEach
                }
                visited.add(element)
                // ownText leaves out text inside child elements, which the recursion reaches
                // separately.
                val text = element.ownText()
                if (text.isNotEmpty()) {
                    guests.add(Guest(element.tagName(), currentlevel, element.ownText()))
                }
                if (element.children().isNotEmpty()) {
                    collectGuests(
                        visited,
                        guests,
                        element.children(),
                        currentlevel + (if (element.tagName() == "li") 1 else 0)
                    )
                }
            }
        }
    }

    class GuestAdapter : RecyclerView.Adapter<GuestAdapter.GuestViewHolder>() {
        private var items = listOf<Guest>()
        /**
         * Passed straight to setMargins, which takes pixels, so level 3 starts 30 px in while the
         * top and end margins are converted from dp.
         */
        private val indent: Int = 10
        private var textSize = 14f

        class GuestViewHolder(binding: GuestListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val textView: TextView = binding.tv
            val icon: AppCompatImageView = binding.imgBefore
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
            val binding = GuestListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GuestViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
            val item = items[position]
            holder.icon.visibility =
                if (item.tagName == "li") View.VISIBLE
                else View.GONE
            // Level 0 gets no start margin, level 1 gets one indent, and any other level,
            // negatives included, gets indent times the level; the casts require the icon to sit
            // in a LinearLayout.
            item.level?.let { curlevel ->
                when (curlevel) {
                    0 -> {
                        holder.icon.setImageResource(R.drawable.ppt_upper_p_64)
                        (holder.icon.layoutParams as LinearLayout.LayoutParams).setMargins(
                            indent * 0,
                            AndroidUtils.dpToPx(8f),
                            AndroidUtils.dpToPx(10f),
                            0
                        )
                    }

                    1 -> {
                        holder.icon.setImageResource(R.drawable.ppt_upper_q_8)
                        (holder.icon.layoutParams as LinearLayout.LayoutParams).setMargins(
                            indent,
                            AndroidUtils.dpToPx(8f),
                            AndroidUtils.dpToPx(10f),
                            0
                        )
                    }

                    else -> {
                        holder.icon.setImageResource(R.drawable.ppt_upper_r_4)
                        (holder.icon.layoutParams as LinearLayout.LayoutParams).setMargins(
                            indent * curlevel,
                            AndroidUtils.dpToPx(8f),
                            AndroidUtils.dpToPx(10f),
                            0
                        )
                    }
                }
            }
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            holder.textView.text = item.value
        }

        override fun getItemCount() = items.size

        fun setItems(setitems: List<Guest>) {
            items = setitems
            notifyDataSetChanged()
        }

        fun setTextSize(size: Float) {
            this.textSize = size
        }
    }

}
